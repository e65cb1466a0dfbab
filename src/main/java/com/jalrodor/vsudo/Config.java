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

    private String splitNode(String key, String def) {
        String[] node = key.split("\\.");
        ConfigurationNode stringNode = this.node;
        for (String s : node) {
            stringNode = stringNode.node(s);
        }
        return stringNode.getString(def);
    }
    
    private List<String> splitNodeList(String key) throws SerializationException {
        String[] node = key.split("\\.");
        ConfigurationNode stringNode = this.node;
        for (String s : node) {
            stringNode = stringNode.node(s);
        }
        return stringNode.getList(String.class);
    }

    public String prefix() {
        return splitNode("prefix", "&e&lvSudo &8➡&r ");
    }

    public String getReloadMessage() {
        return splitNode("reload-success-message", "&aSuccessfully reloaded configuration");
    }

    public String getSudoChatMessage() {
        return splitNode("sudo-chat-message", "&aForcing &b{0} &ato say - &b{1}");
    }

    public String getSudoCommandMessage() {
        return splitNode("sudo-command-message", "&aForcing &b{0} &ato run - &b{1}");
    }

    public List<String> getBlacklistedPlayers() {
        try {
            return splitNodeList("blacklist.players");
        } catch (SerializationException e) {
            plugin.getLogger().atLevel(Level.ERROR).setMessage("Error Ocurred while getting players node").log();
            e.printStackTrace();
        }
        return List.of("");
    }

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
            node = loader.load();
        } catch (IOException e) {
            plugin.getLogger().info("Error occurred while loading config.yml");
            e.printStackTrace();
        }
    }
}
