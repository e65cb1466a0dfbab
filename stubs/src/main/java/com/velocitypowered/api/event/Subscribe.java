// Stands in for the Velocity proxy.
package com.velocitypowered.api.event;

public @interface Subscribe {
}
