/*
 * When a player quits, sets a red and gray leave message showing their name and stores a last-seen
 * text in their user record.
 */
package dev.norbetix.craftcore.listener;

import dev.norbetix.craftcore.manager.user.CCUser;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveListener implements Listener {

    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        // The user record is looked up by the player's UUID string, so the value stays tied to the
        // account even if the name changes.
        CCUser ccUser = new CCUser(event.getPlayer().getUniqueId().toString());
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm dd-MM-yyyy");
        Date date = new Date();
        event.quitMessage(MiniMessage.miniMessage().deserialize("<red><< <gray>" + event.getPlayer().getName()));
        // The server's local time is formatted as hour:minute day-month-year, with the literal
        // "(+2h)" appended and no space; the time itself is not shifted. save must follow so the
        // value is kept.
        ccUser.setLastSeen(dateFormat.format(date) + "(+2h)");
        ccUser.save();
    }
}
