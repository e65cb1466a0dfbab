/*
 * Handles the vsudo proxy command. Given a username followed by more words, it makes that online
 * player either run the words as a command, when they start with "/", or send them as chat, then
 * reports back to the sender. The single word reload reloads the configuration, and any other
 * input prints usage. Targets are refused when their UUID matches a fixed value or their name is
 * on the configured blacklist. Tab completion and the vsudo.use permission check are the other two
 * entry points the proxy calls.
 */
package com.jalrodor.vsudo;

import com.velocitypowered.api.command.SimpleCommand;
import com.velocitypowered.api.proxy.Player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

public class SudoCommand implements SimpleCommand {
    private final VSudo plugin;

    public SudoCommand(VSudo plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(Invocation invocation) {
        String[] args = invocation.arguments();
        // The prefix is read before any reload, so the reload confirmation still uses the prefix
        // from before the reload.
        String prefix = plugin.getConfiguration().prefix();
        if (args.length > 1) {
            Optional<Player> sudoPlayer = plugin.proxy.getPlayer(args[0]);
            if (sudoPlayer.isPresent()) {

                // get a list of players who cannot be sudoed
                List<String> blacklistedPlayers = plugin.getConfiguration().getBlacklistedPlayers();
                Player p = sudoPlayer.get();
                // The UUID check runs before the blacklist lookup and compares the UUID's string
                // form, ignoring case.
                if (p.getUniqueId().toString().equalsIgnoreCase("00000000-0000-4000-8000-000000000000")) {
                    plugin.sendMessage(invocation.source(), "&cDid you really think you could sudo the person who made this plugin?");
                    return;
                }
                // Blacklist entries match usernames regardless of case.
                for (String blacklistedName : blacklistedPlayers) {
                    if (p.getUsername().equalsIgnoreCase(blacklistedName)) {
                        plugin.sendMessage(invocation.source(), "&cThis player can not be sudoed!");
                        return;
                    }
                }

                // Joins every word after the username, each followed by a space. For example,
                // ["Steve", "/spawn", "now"] gives "/spawn now ", trailing space included.
                StringBuilder message = new StringBuilder();
                for (int i = 1; i < args.length; i++) {
                    message.append(args[i]).append(" ");
                }
                // Only the first character decides the mode. substring(1) drops the slash before
                // dispatch, but the feedback message shows the text with its slash.
                if (message.substring(0, 1).equalsIgnoreCase("/")) {
                    plugin.getCommandManager().executeAsync(p, message.substring(1, message.length()));
                    plugin.sendMessage(invocation.source(), parsePlaceholders(p, message.toString(), prefix+plugin.getConfiguration().getSudoCommandMessage()));
                } else {
                    p.spoofChatInput(message.toString());
                    plugin.sendMessage(invocation.source(), parsePlaceholders(p, message.toString(), prefix+plugin.getConfiguration().getSudoChatMessage()));
                }
            } else {
                plugin.sendMessage(invocation.source(), "&cError: Invalid Username");
            }
        } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.getConfiguration().load();
            if (invocation.source() instanceof Player ) {
                plugin.sendMessage(invocation.source(), prefix + plugin.getConfiguration().getReloadMessage());
            } else {
                // Console output strips colour codes: "&" plus any one character, and "#" plus any
                // six characters.
                plugin.getLogger().info(plugin.getConfiguration().getReloadMessage().replaceAll("&.|#......", ""));
            }
        } else {
            if (invocation.source() instanceof Player ) {
                plugin.sendMessage(invocation.source(), "&eUsage: /vsudo <reload:username> [message:/command]");
            } else {
                plugin.getLogger().info("Usage: /vsudo <reload:username> [message:/command]");
            }
        }
    }

    @Override
    public CompletableFuture<List<String>> suggestAsync(Invocation invocation) {
        // Suggestions appear only while exactly one argument is present, and they are not filtered
        // by what has been typed so far.
        if (invocation.arguments().length == 1) {
            Collection<Player> players = this.plugin.proxy.getAllPlayers();
            List<String> names = new ArrayList<>();
            names.add("reload");
            players.forEach(player -> names.add(player.getUsername()));
            return CompletableFuture.completedFuture(names);
        }
        return CompletableFuture.completedFuture(List.of());
    }

    @Override
    public boolean hasPermission(Invocation invocation) {
        return invocation.source().hasPermission("vsudo.use");
    }




    /**
     * Replaces {0} with the target's username and {1} with the joined text.
     */
    private String parsePlaceholders(Player player, String command, String message) {
        if (message.contains("{0}")) {
            message = message.replace("{0}", player.getUsername());
        }
        if (message.contains("{1}")) {
            message = message.replace("{1}", command);
        }

        return message;
    }


}
