/*
 * Keeps a name-based whitelist in the file behind CraftCore's whitelist file manager. The
 * "players" key holds player names and the "enabled" key holds the on/off flag. The flag is read
 * once in the constructor and cached, and enable and disable update both the cache and the file.
 * Adding and removing copy the stored list, edit the copy, write it back and save immediately.
 * Every lookup reads the list from the file manager again instead of caching it.
 */
package dev.norbetix.craftcore.manager;

import dev.norbetix.craftcore.CraftCore;
import dev.norbetix.craftcore.manager.file.CustomWhitelistFileManager;
import dev.norbetix.craftcore.manager.message.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Whitelist {

    private boolean enabled;

    public Whitelist() {
        enabled = CraftCore.getWhitelistFileManager().getBoolean("enabled");
    }

    public boolean isWhitelisted(OfflinePlayer player) {
        // Membership is an exact, case-sensitive match on the current name, so a player who
        // changes name no longer matches.
        return CraftCore.getWhitelistFileManager().getStringList("players").contains(player.getName());
    }

    public void addPlayer(OfflinePlayer player) {
        List<String> players = new ArrayList<>(CraftCore.getWhitelistFileManager().getStringList("players"));
        // There is no duplicate check, so adding a name twice stores it twice.
        players.add(player.getName());

        CraftCore.getWhitelistFileManager().set("players", players);
        CraftCore.getWhitelistFileManager().save();
    }

    public void removePlayer(OfflinePlayer player) {
        List<String> players = new ArrayList<>(CraftCore.getWhitelistFileManager().getStringList("players"));
        // List.remove(Object) drops only the first matching entry, so a name stored twice stays
        // listed once.
        players.remove(player.getName());

        CraftCore.getWhitelistFileManager().set("players", players);
        CraftCore.getWhitelistFileManager().save();
    }

    /**
     * Kicks each online player without the bypass permission and returns how many were kicked. It
     * does not look at the enabled flag.
     */
    public int kickPlayers() {
        int count = 0;

        for (Player target : Bukkit.getOnlinePlayers()) {
            if (!target.hasPermission("craftcore.command.whitelist.bypass")) {
                count++;
                target.kick(Messenger.message("command.whitelist.kick", ""));
            }
        }

        return count;
    }

    public List<OfflinePlayer> getPlayers() {
        List<OfflinePlayer> players = new ArrayList<>();
        for (String name : CraftCore.getWhitelistFileManager().getStringList("players")) {
            // Each stored name is resolved to an OfflinePlayer by name through Bukkit.
            players.add(Bukkit.getOfflinePlayer(name));
        }

        return players;
    }

    public List<String> getWhitelistedPlayers() {
        return CraftCore.getWhitelistFileManager().getStringList("players");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        this.enabled = true;
        CraftCore.getWhitelistFileManager().set("enabled", true);
        CraftCore.getWhitelistFileManager().save();
    }

    public void disable() {
        this.enabled = false;
        CraftCore.getWhitelistFileManager().set("enabled", false);
        CraftCore.getWhitelistFileManager().save();
    }

    public CustomWhitelistFileManager getWhitelistManager() {
        return CraftCore.getWhitelistFileManager();
    }
}
