// Stands in for the Velocity proxy.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ProxyServer {
    private final List<Player> players = new ArrayList<>();
    private final CommandManager commandManager = new CommandManager();

    public void addPlayer(Player player) {
        players.add(player);
    }

    public Optional<Player> getPlayer(String username) {
        return players.stream().filter(player -> player.getUsername().equalsIgnoreCase(username)).findFirst();
    }

    public List<Player> getAllPlayers() {
        // Hands back the live, mutable list, whereas Velocity returns a collection callers cannot
        // modify.
        return players;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public CommandSource getConsoleCommandSource() {
        return permission -> true;
    }
}
