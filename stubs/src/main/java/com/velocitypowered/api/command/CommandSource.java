// Stands in for the Velocity proxy.
package com.velocitypowered.api.command;

import com.velocitypowered.api.proxy.Player;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import java.util.ArrayList;
import java.util.List;

public interface CommandSource {
    List<String> PRINTED = new ArrayList<>();

    boolean hasPermission(String permission);

    /**
     * Records plain text instead of sending it to the source, as Velocity does.
     */
    default void sendMessage(Component message) {
        print("sees: " + PlainTextComponentSerializer.plainText().serialize(message));
    }

    default void print(String line) {
        line = (this instanceof Player player ? player.getUsername() : "console") + " " + line;
        System.out.println(line);
        PRINTED.add(line);
    }
}
