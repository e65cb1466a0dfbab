// Stands in for the Velocity proxy.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;

import java.util.Set;
import java.util.UUID;

public class Player implements CommandSource {
    private final String username;
    private final UUID uniqueId;
    private final Set<String> permissions;

    public Player(String username, UUID uniqueId, String... permissions) {
        this.username = username;
        this.uniqueId = uniqueId;
        this.permissions = Set.of(permissions);
    }

    public String getUsername() {
        return username;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /**
     * Only prints, unlike Velocity, which sends the text as chat to the player's server.
     */
    public void spoofChatInput(String input) {
        print("says in chat: " + input);
    }
}
