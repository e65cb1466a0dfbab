// Stands in for the Velocity proxy.
package com.velocitypowered.api.plugin;

public @interface Plugin {
    String id();
}
