/*
 * Loads config.yml from the plugin's data directory and answers message and blacklist lookups from
 * the loaded YAML tree. On first run it copies the bundled config.yml resource there. load() must
 * succeed once before any getter is called, because every getter walks from node, which stays null
 * until then. A later failed load leaves the previous tree in place, since node is only assigned
 * after loading completes.
 */
package com.jalrodor.vsudo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.slf4j.event.Level;
import org.spongepowered.configurate.ConfigurationNode;
import org.spongepowered.configurate.serialize.SerializationException;
import org.spongepowered.configurate.yaml.YamlConfigurationLoader;

public class Config {

    private final VSudo plugin;
    private ConfigurationNode node;

    public Config(VSudo plugin) {
        this.plugin = plugin;
    }

    /**
     * Splits a dotted key into segments and descends one child per segment, so "blacklist.players"
     * reads players under blacklist; an absent value yields def.
     */
    private String getString(String key, String def) {
        String[] path = key.split("\\.");
        ConfigurationNode current = this.node;
        for (String s : path) {
            current = current.node(s);
        }
        return current.getString(def);
    }
    
    /**
     * Walks the path the same way as getString but converts the value to a list of strings,
     * throwing SerializationException when that conversion fails.
     */
    private List<String> getStringList(String key) throws SerializationException {
        String[] path = key.split("\\.");
        ConfigurationNode current = this.node;
        for (String s : path) {
            current = current.node(s);
        }
        return current.getList(String.class);
    }

    public String prefix() {
        return getString("prefix", "&e&lvSudo &8➡&r ");
    }

    public String getReloadMessage() {
        return getString("reload-success-message", "&aSuccessfully reloaded configuration");
    }

    public String getSudoChatMessage() {
        return getString("sudo-chat-message", "&aForcing &b{0} &ato say - &b{1}");
    }

    public String getSudoCommandMessage() {
        return getString("sudo-command-message", "&aForcing &b{0} &ato run - &b{1}");
    }

    /**
     * A conversion failure is logged and answered with a one-element list, so the exception never
     * reaches the caller.
     */
    public List<String> getBlacklistedPlayers() {
        try {
            return getStringList("blacklist.players");
        } catch (SerializationException e) {
            plugin.getLogger().atLevel(Level.ERROR).setMessage("Error Ocurred while getting players node").log();
            e.printStackTrace();
        }
        return List.of("");
    }

    /**
     * createDirectory makes only the last folder level, so the data directory's parent must
     * already exist.
     */
    public void load() {
        try {
            Path folder = plugin.getDataDirectory();
            if (!Files.exists(folder)) {
                Files.createDirectory(folder);
            }
            Path config = folder.resolve("config.yml");
            if (!Files.exists(config)) {
                try (InputStream stream = this.getClass().getClassLoader().getResourceAsStream("config.yml")){
                    assert stream != null;
                    Files.copy(stream, config);
                }
            }
            YamlConfigurationLoader loader = YamlConfigurationLoader.builder()
                    .path(config)
                    .build();
            // Assigned only after the copy and parse both succeed.
            node = loader.load();
        } catch (IOException e) {
            plugin.getLogger().info("Error occurred while loading config.yml");
            e.printStackTrace();
        }
    }
}
