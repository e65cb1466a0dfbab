/*
 * Runs the vsudo command end to end through Example against the stub proxy and compares, in order,
 * every line the stubs print. Before each test the shared output list is emptied, three players
 * join and the plugin starts in a fresh temporary plugins folder.
 */
package com.jalrodor.vsudo;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.command.SimpleCommand.Invocation;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SudoCommandTest {
    @TempDir
    Path plugins;
    ProxyServer proxy = new ProxyServer();
    VSudo plugin;
    Player alice = new Player("Alice", UUID.randomUUID(), "vsudo.use");

    @BeforeEach
    void start() {
        // PRINTED is a static list shared by every source and every test, so it must be cleared or
        // earlier tests' output would leak into the comparison.
        CommandSource.PRINTED.clear();
        proxy.addPlayer(alice);
        proxy.addPlayer(new Player("Bob", UUID.randomUUID()));
        // This player's fixed UUID is what the refusals test relies on to get the message about
        // the plugin's maker; the other players get random ones.
        proxy.addPlayer(new Player("Author", UUID.fromString("00000000-0000-4000-8000-000000000000")));
        plugin = Example.start(proxy, plugins);
    }

    void assertTyped(String typed, String... printed) {
        // Each line is typed separately, and the whole output is checked once at the end, so a
        // typed line that must print nothing is covered too.
        typed.lines().forEach(line -> Example.type(proxy, line));
        assertEquals(List.of(printed), CommandSource.PRINTED);
    }

    @Test
    void startWritesConfig() throws Exception {
        byte[] bundled = VSudo.class.getResourceAsStream("/config.yml").readAllBytes();
        // Passes only if starting the plugin wrote the bundled config.yml unchanged into
        // plugins/vsudo.
        assertEquals(new String(bundled), new String(Files.readAllBytes(plugins.resolve("vsudo/config.yml"))));
    }

    @Test
    void chat() {
        // The lowercase "bob" still reaches Bob because the stub lookup ignores case; the trailing
        // spaces show that a space follows every word of the rebuilt message.
        assertTyped("Alice vsudo bob hello there",
                "Bob says in chat: hello there ", "Alice sees: vSudo ➡ Forcing Bob to say - hello there ");
    }

    @Test
    void command() {
        assertTyped("Alice vsudo Bob /server lobby",
                "Bob runs on the server: /server lobby", "Alice sees: vSudo ➡ Forcing Bob to run - /server lobby ");
    }

    @Test
    void refusals() throws Exception {
        // The file is overwritten after start, so it takes effect only once the console's reload
        // runs; that reload must itself print nothing.
        Files.writeString(plugins.resolve("vsudo/config.yml"), "blacklist: {players: [bob]}");
        assertTyped("console vsudo reload\nAlice vsudo Bob hi\nAlice vsudo Author hi\nAlice vsudo Nobody hi",
                "Alice sees: This player can not be sudoed!",
                "Alice sees: Did you really think you could sudo the person who made this plugin?", "Alice sees: Error: Invalid Username");
    }

    @Test
    void reload() throws Exception {
        Files.writeString(plugins.resolve("vsudo/config.yml"), "{reload-success-message: '&aDone', sudo-chat-message: 'said {1}'}");
        // "said {1}" yields "said hi ": {1} stands for the message. The prefix stays "vSudo ➡ ",
        // and "&a" disappears in the plain-text output.
        assertTyped("Alice vsudo reload\nAlice vsudo Bob hi",
                "Alice sees: vSudo ➡ Done", "Bob says in chat: hi ", "Alice sees: vSudo ➡ said hi ");
    }

    @Test
    void usageForNoOrOneWordOtherThanReload() {
        String usage = "Alice sees: Usage: /vsudo <reload:username> [message:/command]";
        assertTyped("Alice vsudo\nAlice vsudo Bob", usage, usage);
    }

    @Test
    void suggestsForFirstArgumentOnly() {
        SudoCommand command = new SudoCommand(plugin);
        // Only the argument count matters here, so the arrays hold nulls. One argument suggests
        // "reload" followed by the online names in join order.
        assertEquals(List.of("reload", "Alice", "Bob", "Author"), command.suggestAsync(new Invocation(alice, new String[1])).join());
        assertEquals(List.of(), command.suggestAsync(new Invocation(alice, new String[2])).join());
    }

    @Test
    void withoutPermissionTheLineGoesToTheServer() {
        // Bob lacks vsudo.use, so the stub manager passes the line to the server.
        assertTyped("Bob vsudo Alice hi", "Bob runs on the server: /vsudo Alice hi");
    }
}
