/*
 * After a player moves to another world, refreshes their visibility and then sends a message to
 * every player in the world they left and in the world they entered.
 */
package dev.norbetix.craftcore.listener;

import dev.norbetix.craftcore.CraftCore;
import dev.norbetix.craftcore.manager.message.Messenger;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class WorldChangeListener implements Listener {

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent event) {
        Player player = event.getPlayer();

        // Visibility is updated before any message goes out, so recipients are notified after the
        // player is shown or hidden.
        CraftCore.getVisibilityManager().update(player);

        for (Player target : event.getFrom().getPlayers()) {
            Messenger.send("", target);
        }

        // The event fires after the move, so this list includes the player who changed worlds, and
        // they get the message too.
        for (Player target : player.getWorld().getPlayers()) {
            Messenger.send("", target);
        }
    }
}
