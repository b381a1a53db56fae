/*
 * Listens for player chat events with an empty handler that does nothing.
 */
package dev.norbetix.craftcore.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(PlayerChatEvent event) {

    }
}
