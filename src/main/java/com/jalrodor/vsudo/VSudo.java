/*
 * Velocity plugin entry point. The proxy injects its server handle, logger and data directory, and
 * on proxy initialisation the plugin loads its configuration and then registers the vsudo command.
 * The color and sendMessage helpers turn &-coded text into components for any command source.
 */
package com.jalrodor.vsudo;

import com.google.inject.Inject;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ProxyServer;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.slf4j.Logger;

import java.nio.file.Path;

@Plugin(id = "vsudo")
public class VSudo {
    final ProxyServer proxy;
    private final Logger logger;
    private final Path dataDirectory;
    /**
     * Runs before the constructor body, so proxy, logger and dataDirectory are still null when
     * Config receives this.
     */
    private final Config configuration = new Config(this);

    @Inject
    public VSudo(ProxyServer proxy, Logger logger, @DataDirectory Path dataDirectory) {
        this.proxy = proxy;
        this.logger = logger;
        this.dataDirectory = dataDirectory;
    }

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event) {
        // Loading comes first so the configuration is in place before the command can be invoked.
        configuration.load();
        getCommandManager().register("vsudo", new SudoCommand(this));
    }

    public Config getConfiguration() {
        return configuration;
    }

    public Logger getLogger() {
        return logger;
    }

    public Path getDataDirectory() {
        return dataDirectory;
    }

    public CommandManager getCommandManager() {
        return proxy.getCommandManager();
    }

    /**
     * Parses & colour codes, so "&aDone" becomes the text "Done" in green.
     */
    public Component color(String text) {
        return LegacyComponentSerializer.legacyAmpersand().deserialize(text);
    }

    public void sendMessage(CommandSource source, String message) {
        source.sendMessage(color(message));
    }
}
