/*
 * Runs the whitelist command end to end and compares the printed lines and the contents of
 * whitelist.yml. The tests cover enable and disable across a restart, add, remove, list, kick, tab
 * completion and login refusal. Every test starts from an empty server folder.
 */
package dev.norbetix.craftcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WhitelistTest {

    private static final Path FILE = StandIn.DATA.resolve("whitelist.yml");

    @BeforeEach
    void reset() throws Exception {
        StandIn.reset();
    }

    @Test
    void enableAndDisableAreKeptInTheFileAndToldToSenderAndOperators() throws Exception {
        // Alice is the only operator, so she alone gets the broadcast. Bob, who sent the command,
        // is told directly, and his repeated enable only tells him it was already active.
        assertEquals("""
                [Bob] The whitelist is now active.
                [Alice] Bob activated the whitelist.
                [Bob] The whitelist is already active.
                """, StandIn.run("join Alice", "op Alice", "join Bob", "cmd Bob whitelist enable", "cmd Bob whitelist enable"));
        assertTrue(Files.readString(FILE).contains("enabled: true"));

        // A new start reads the state back from the file.
        assertEquals("""
                [Alice] The whitelist is already active.
                [Alice] The whitelist is now inactive.
                [Alice] Alice deactivated the whitelist.
                [Alice] The whitelist is already inactive.
                """, StandIn.run("op Alice", "join Alice", "cmd Alice whitelist enable", "cmd Alice whitelist disable", "cmd Alice whitelist disable"));
        assertTrue(Files.readString(FILE).contains("enabled: false"));
    }

    @Test
    void addListsANameOnceAndRemoveTakesItOff() throws Exception {
        String out = StandIn.run("join Alice", "op Alice", "cmd Alice whitelist add Bob", "cmd Alice whitelist add Bob",
                "cmd Alice whitelist add Carol", "cmd Alice whitelist remove Bob");

        // The file holds exactly the players list. Bob was stored once despite two adds and was
        // then removed, and there is no enabled key because enable was never run.
        assertEquals("players:\n- Carol\n", Files.readString(FILE));
        assertTrue(out.contains("[Alice] Bob is on the whitelist.\n[Alice] Alice added Bob to the whitelist.\n"), out);
        assertTrue(out.contains("[Alice] Bob is no longer on the whitelist.\n[Alice] Alice removed Bob from the whitelist.\n"), out);
    }

    @Test
    void listGivesTheNamesAndTheirCount() throws Exception {
        String out = StandIn.run("join Alice", "cmd Alice whitelist add Bob", "cmd Alice whitelist add Carol", "cmd Alice whitelist list");

        // Each name is followed by a comma and a space, the last one too, and (2) is the number of
        // names.
        assertTrue(out.endsWith("[Alice] Whitelisted players (2): Bob, Carol, \n"), out);
    }

    @Test
    void kickKicksEveryoneWithoutTheBypassPermission() throws Exception {
        // Alice, the operator, has the bypass permission and stays. Each kicked player was online,
        // so the kick reason prints and then the quit line, and Alice gets the count.
        assertEquals("""
                [Bob kicked] You are not on this server's whitelist.
                << Bob
                [Carol kicked] You are not on this server's whitelist.
                << Carol
                [Alice] 2 players were kicked.
                """, StandIn.run("join Alice", "op Alice", "join Bob", "join Carol", "cmd Alice whitelist kick"));
    }

    @Test
    void tabCompletesSubcommandsPlayersToAddAndNamesToRemove() throws Exception {
        // A trailing space makes the last argument empty. An empty argument lists every
        // subcommand, re narrows the list to remove, add offers online players not yet listed (so
        // no Bob), and remove offers only listed names.
        assertEquals("""
                [Alice] Bob is on the whitelist.
                [Alice] tab: enable, disable, add, remove, list, kick
                [Alice] tab: remove
                [Alice] tab: Alice, Carol
                [Alice] tab: Bob
                """, StandIn.run("join Alice", "join Bob", "join Carol", "cmd Alice whitelist add Bob", "tab Alice whitelist ",
                "tab Alice whitelist re", "tab Alice whitelist add ", "tab Alice whitelist remove "));
    }

    @Test
    void anEnabledWhitelistKeepsOutWhoIsNotOnItNorMayBypassIt() throws Exception {
        // Bob is listed and Dave is an operator, so only Carol is refused. Dave is the only
        // operator online and gets the disable broadcast. Carol's second join then succeeds, which
        // the add suggestions show.
        assertEquals("""
                [Alice] Bob is on the whitelist.
                [Alice] The whitelist is now active.
                [Carol kicked] You are not on this server's whitelist.
                [Alice] The whitelist is now inactive.
                [Dave] Alice deactivated the whitelist.
                [Alice] tab: Alice, Carol, Dave
                """, StandIn.run("join Alice", "cmd Alice whitelist add Bob", "cmd Alice whitelist enable", "join Bob",
                "join Carol", "op Dave", "join Dave", "cmd Alice whitelist disable", "join Carol", "tab Alice whitelist add "));
    }
}
