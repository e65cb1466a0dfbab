/*
 * Each program argument becomes an online player holding vsudo.use. The plugin is then started in
 * ./plugins, and each line of standard input is handed to type.
 */
package com.jalrodor.vsudo;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import org.slf4j.LoggerFactory;

import java.nio.file.Path;
import java.util.Scanner;
import java.util.UUID;

// Does the proxy's part; a typed line is "<player or console> <command line>".
public class Example {
    public static void main(String[] args) {
        ProxyServer proxy = new ProxyServer();
        for (String name : args) {
            proxy.addPlayer(new Player(name, UUID.randomUUID(), "vsudo.use"));
        }
        start(proxy, Path.of("plugins"));
        new Scanner(System.in).useDelimiter("\\R").forEachRemaining(line -> type(proxy, line));
    }

    /**
     * The init event is fired by hand because nothing else dispatches it here; mkdirs creates only
     * the plugins folder, not plugins/vsudo.
     */
    static VSudo start(ProxyServer proxy, Path plugins) {
        plugins.toFile().mkdirs();
        VSudo plugin = new VSudo(proxy, LoggerFactory.getLogger("vsudo"), plugins.resolve("vsudo"));
        plugin.onProxyInitialization(new ProxyInitializeEvent());
        return plugin;
    }

    static void type(ProxyServer proxy, String typed) {
        // Splits at the first space only, so "Alice vsudo Bob hi" gives sender Alice and line
        // "vsudo Bob hi". A first word that names no player, such as "console", makes the
        // all-permitted console the sender, and a one-word line is run as itself.
        String[] words = typed.split(" ", 2);
        CommandSource sender = proxy.getPlayer(words[0]).map(CommandSource.class::cast).orElse(proxy.getConsoleCommandSource());
        proxy.getCommandManager().executeAsync(sender, words[words.length - 1]);
    }
}
