// Stands in for the Velocity proxy.
package com.velocitypowered.api.plugin.annotation;

public @interface DataDirectory {
}
