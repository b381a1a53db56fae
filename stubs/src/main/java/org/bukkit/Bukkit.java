// Stand-in for Paper's API: the plug-in's way to the stand-in server.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

public final class Bukkit {

    /** Set by the stand-in server when it starts. */
    public static StandInServer server;

    private Bukkit() {
    }

    /** The player of that name, with an offline-mode UUID: the same object every time. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return server.players.computeIfAbsent(uuid, id -> new Player(name, id));
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return server.players.computeIfAbsent(uuid, id -> new Player(null, id));
    }

    public static Collection<Player> getOnlinePlayers() {
        // Gives a snapshot list here, whereas Bukkit returns a live unmodifiable view.
        return server.players.values().stream().filter(Player::isOnline).toList();
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }
}
