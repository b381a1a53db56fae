/*
 * Listens for inventory click events, but the handler is empty and does nothing.
 */
package dev.norbetix.craftcore.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {

    }
}
