// Stands in for the Velocity proxy.
package com.velocitypowered.api.command;

import com.velocitypowered.api.proxy.Player;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandManager {
    private final Map<String, SimpleCommand> commands = new HashMap<>();

    public void register(String alias, SimpleCommand command) {
        commands.put(alias, command);
    }

    /**
     * Runs synchronously and returns nothing, unlike Velocity's, which returns a future.
     */
    public void executeAsync(CommandSource source, String line) {
        String[] words = line.trim().split(" +");
        SimpleCommand.Invocation invocation = new SimpleCommand.Invocation(source, Arrays.copyOfRange(words, 1, words.length));
        SimpleCommand command = commands.get(words[0]);
        if (command != null && command.hasPermission(invocation)) {
            command.execute(invocation);
        } else if (source instanceof Player) {
            source.print("runs on the server: /" + line.trim());
        }
    }
}
