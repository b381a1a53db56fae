/*
 * Checks that the plug-in starts and that an operator who enables the whitelist gets both the
 * confirmation and the operator broadcast.
 */
package dev.norbetix.craftcore;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CraftCoreTest {

    @Test
    void startsInTheStandInServerAndAnswersTheWhitelistCommand() throws Exception {
        StandIn.reset();
        String out = StandIn.run("join Alice", "op Alice", "cmd Alice whitelist enable");

        assertTrue(out.contains("[Alice] The whitelist is now active.\n"), out);
        assertTrue(out.contains("[Alice] Alice activated the whitelist.\n"), out);
    }
}
