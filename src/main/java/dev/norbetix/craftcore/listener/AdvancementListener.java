/*
 * Listens for completed player advancements, but the handler body is empty and does nothing.
 */
package dev.norbetix.craftcore.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;

public class AdvancementListener implements Listener {

    @EventHandler
    public void onAdvancement(PlayerAdvancementDoneEvent event) {

    }
}
