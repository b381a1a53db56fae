/*
 * Refuses logins while the whitelist is active and gives the kick text from messages.yml as the
 * reason.
 */
package dev.norbetix.craftcore.listener;

import dev.norbetix.craftcore.CraftCore;
import dev.norbetix.craftcore.manager.Whitelist;
import dev.norbetix.craftcore.manager.message.Messenger;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {

    /**
     * While the whitelist is enabled, refuses a player who is not on it and lacks the bypass
     * permission, with the message that Whitelist.kickPlayers uses.
     */
    @EventHandler
    public void onLogin(PlayerLoginEvent event) {
        Whitelist whitelist = CraftCore.getWhitelist();
        Player player = event.getPlayer();
        // The checks short-circuit, so while the whitelist is disabled neither the list nor the
        // permission is consulted.
        if (whitelist.isEnabled() && !whitelist.isWhitelisted(player) && !player.hasPermission("craftcore.command.whitelist.bypass")) {
            // The "" fills {0} with nothing, and message leaves any {player} text unchanged
            // because no name is passed.
            event.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, Messenger.message("command.whitelist.kick", ""));
        }
    }
}
