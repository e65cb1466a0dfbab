// Stands in for the Velocity proxy.
package com.velocitypowered.api.command;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface SimpleCommand {
    void execute(Invocation invocation);

    CompletableFuture<List<String>> suggestAsync(Invocation invocation);

    /**
     * Abstract here; Velocity defaults it to true.
     */
    boolean hasPermission(Invocation invocation);

    record Invocation(CommandSource source, String[] arguments) {
    }
}
