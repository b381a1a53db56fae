package dev.norbetix.craftcore.manager;

import dev.norbetix.craftcore.CraftCore;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class VisibilityManager {

    /**
     * Refreshes the vanish state and the world-based visibility of the given player.
     *
     * @param player The player to update.
     */
    public void update(Player player) {
        CraftCore.getVanishManager().handle();

        handleWorldVisibility(player);
    }


    private void handleWorldVisibility(Player player) {
        // Players in these two worlds, matched case-insensitively, keep their current visibility;
        // nothing is hidden or shown for them.
        if (player.getWorld().getName().equalsIgnoreCase("world_nether") || player.getWorld().getName().equalsIgnoreCase("world_the_end")) {
            return;
        }

        for (Player otherPlayer : Bukkit.getOnlinePlayers()) {
            if (player == otherPlayer) continue;
            var areSameWorld = player.getWorld().equals(otherPlayer.getWorld());

            // Each side's bypass permission only keeps that side from losing sight of the other;
            // the other direction is decided separately.
            if (!areSameWorld) {
                if (!otherPlayer.hasPermission("craftcore.visibility.bypass")) {
                    otherPlayer.hidePlayer(CraftCore.getInstance(), player);
                }

                if (!player.hasPermission("craftcore.visibility.bypass")) {
                    player.hidePlayer(CraftCore.getInstance(), otherPlayer);
                }
            } else {
                // In a shared world each of the two is shown to the other only when not vanished.
                if (!CraftCore.getVanishManager().isVanished(otherPlayer)) {
                    player.showPlayer(CraftCore.getInstance(), otherPlayer);
                }
                if (!CraftCore.getVanishManager().isVanished(player)) {
                    otherPlayer.showPlayer(CraftCore.getInstance(), player);
                }
            }
        }
    }
}
