// Stand-in for Paper's API: a player of the stand-in server, online or not; it prints what the player is sent.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Player implements OfflinePlayer, CommandSender, Audience {

    private final String name;
    private final UUID uuid;
    private final Set<Player> hidden = new HashSet<>();
    public World world;
    public boolean online;
    public boolean op;

    public Player(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** Vanilla's own whitelist is not modelled. */
    @Override
    public boolean isWhitelisted() {
        return false;
    }

    public World getWorld() {
        return world;
    }

    /** Operators have every permission, others none, as on a server with no permissions plug-in. */
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(Component message) {
        System.out.println("[" + name + "] " + PlainTextComponentSerializer.plainText().serialize(message));
    }

    public void kick(Component message) {
        System.out.println("[" + name + " kicked] " + PlainTextComponentSerializer.plainText().serialize(message));
        // The kick line prints here even for an offline player, while Paper ignores a kick of a
        // player who is not connected.
        if (online) {
            Bukkit.server.quit(this);
        }
    }

    public void hidePlayer(Plugin plugin, Player player) {
        // The plugin argument is ignored, so one showPlayer undoes a hide by any plugin; Bukkit
        // tracks hiding per plugin.
        if (hidden.add(player)) {
            System.out.println(name + " can no longer see " + player.getName());
        }
    }

    public void showPlayer(Plugin plugin, Player player) {
        if (hidden.remove(player)) {
            System.out.println(name + " can see " + player.getName());
        }
    }
}
