/*
 * Reads the vanish flag stored in each player's CCUser file and applies it to the online players
 * through hidePlayer. No method here calls showPlayer, so this class never makes anyone visible
 * again.
 */
package dev.norbetix.craftcore.manager;

import dev.norbetix.craftcore.CraftCore;
import dev.norbetix.craftcore.manager.user.CCUser;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class VanishManager {

    /**
     * Read from the player's user file on every call.
     */
    public boolean isVanished(Player player) {
        return new CCUser(player.getUniqueId().toString()).isVanished();
    }

    /**
     * Hides each online vanished player from every other online player.
     */
    public void handle() {
        // With n players online this makes n user lookups and up to n*(n-1) hidePlayer calls.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (isVanished(player)) {
                for (Player otherPlayer : Bukkit.getOnlinePlayers()) {
                    if (player != otherPlayer) {
                        otherPlayer.hidePlayer(CraftCore.getInstance(), player);
                    }
                }
            }
        }
    }
}
