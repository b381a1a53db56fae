/*
 * Builds chat components from the keys of messages.yml. format looks up the text, substitutes the
 * player name and the numbered arguments as plain strings, and then parses the result as
 * MiniMessage. message, send and sendToOps differ only in the player name they pass and where the
 * component goes; sendToOps builds the component once and reuses it for every operator.
 */
package dev.norbetix.craftcore.manager.message;

import dev.norbetix.craftcore.CraftCore;

import java.io.File;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Messages from messages.yml in the plugin data folder, written in MiniMessage. {0}, {1}, ... take
 * the arguments in order, an OfflinePlayer by its name; {player} is the player a message is sent
 * for. A key the file lacks gives the key itself.
 */
public class Messenger {

    /**
     * Read when the class first loads, so CraftCore must have saved messages.yml by then.
     */
    private static final FileConfiguration MESSAGES = YamlConfiguration.loadConfiguration(
            new File(CraftCore.getInstance().getDataFolder(), "messages.yml"));

    public static Component message(String key, Object... args) {
        // Replacing {player} with itself leaves the placeholder as literal text, since braces are
        // not MiniMessage tags.
        return format(key, "{player}", args);
    }

    public static void send(String key, Player player, Object... args) {
        player.sendMessage(format(key, player.getName(), args));
    }

    /**
     * Sends to every online operator, with {player} standing for the given player.
     */
    public static void sendToOps(String key, Player player, Object... args) {
        Component message = format(key, player.getName(), args);
        for (Player target : Bukkit.getOnlinePlayers()) {
            if (target.isOp()) {
                target.sendMessage(message);
            }
        }
    }

    private static Component format(String key, String playerName, Object[] args) {
        // Substitution comes before parsing, so any tags inside a name or an argument are parsed
        // as MiniMessage markup too.
        String text = MESSAGES.getString(key, key).replace("{player}", playerName);
        for (int i = 0; i < args.length; i++) {
            // Example: the text "{0} added {1}" with the args (the player Alice, "Bob") becomes
            // "Alice added Bob". Any argument that is not a player goes through String.valueOf, so
            // null becomes the text null.
            String arg = args[i] instanceof OfflinePlayer offlinePlayer ? offlinePlayer.getName() : String.valueOf(args[i]);
            text = text.replace("{" + i + "}", arg);
        }
        return MiniMessage.miniMessage().deserialize(text);
    }
}
