/*
 * Plays join, quit, tick and world lines through StandIn. The tests check the quit message, the
 * saved last-seen time, accumulated play time and who can see whom. Each test begins with an empty
 * server folder, so user files carry over only between the run calls of one test.
 */
package dev.norbetix.craftcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.norbetix.craftcore.manager.PlayTimeManager;
import dev.norbetix.craftcore.manager.user.CCUser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerTest {

    @BeforeEach
    void reset() throws Exception {
        StandIn.reset();
    }

    /**
     * Gives the same UUID that Bukkit.getOfflinePlayer gives for a name, so the test can open that
     * player's user file.
     */
    private static String uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Test
    void quitPrintsTheQuitMessageAndStoresTheLastSeenTime() throws Exception {
        assertEquals("<< Alice\n", StandIn.run("join Alice", "quit Alice"));
        // Only the shape is checked: two-digit hours and minutes, a dd-dd-dddd date and the
        // literal (+2h).
        assertTrue(new CCUser(uuid("Alice")).getLastSeen().matches("\\d\\d:\\d\\d \\d\\d-\\d\\d-\\d{4}\\(\\+2h\\)"));
    }

    @Test
    void playtimeGrowsEachSecondAcrossAQuitAndStopsWithTheServer() throws Exception {
        // At 20 ticks a second, 20 + 1200 ticks make 61 seconds, shown as 01m:01s; the quit
        // between them must not reset the count.
        StandIn.run("join Alice", "tick 20", "quit Alice", "join Alice", "tick 1200");
        assertEquals("01m:01s", new PlayTimeManager().getFormattedTime(new CCUser(uuid("Alice"))));

        // A timer that stop left running would count twice in the next start.
        StandIn.run("join Alice", "tick 20");
        // The later run adds 20 more ticks, one second, so 61 + 1 = 62.
        assertEquals(62, new CCUser(uuid("Alice")).getPlaytime());
    }

    @Test
    void playersInDifferentWorldsLoseSightOfEachOtherUnlessTheyMayBypassIt() throws Exception {
        // Carol is an operator, so she keeps sight of players in other worlds while they still
        // lose sight of her. The bracketed lines with no text are messages whose plain text is
        // empty.
        assertEquals("""
                Bob can no longer see Alice
                Alice can no longer see Bob
                Alice can no longer see Carol
                [Bob]\s
                [Carol]\s
                [Alice]\s
                Bob can see Alice
                Alice can see Bob
                Bob can no longer see Carol
                [Carol]\s
                [Alice]\s
                [Bob]\s
                [Bob]\s
                [Alice]\s
                """, StandIn.run("join Alice", "join Bob", "op Carol", "join Carol",
                "world Alice lobby", "world Bob lobby", "world Alice world_nether"));
    }

    @Test
    void aVanishedPlayerStaysHiddenFromWhoEntersTheirWorld() throws Exception {
        Path users = Files.createDirectories(StandIn.DATA.resolve("users"));
        Files.writeString(users.resolve(uuid("Bob") + ".yml"), "vanished: true\n");

        // When Alice follows Bob into lobby, only Bob regains sight of her; the vanished Bob stays
        // hidden from Alice.
        assertEquals("""
                Alice can no longer see Bob
                Bob can no longer see Alice
                [Alice]\s
                [Bob]\s
                Bob can see Alice
                [Alice]\s
                [Bob]\s
                """, StandIn.run("join Alice", "join Bob", "world Bob lobby", "world Alice lobby"));
    }
}
