/*
 * Handles the whitelist command for players. The first argument picks enable, disable, add,
 * remove, list or kick, and each one acts on the shared whitelist from CraftCore and reports back
 * through Messenger. Enable, disable, add and remove also notify operators. Tab completion first
 * offers the subcommand names, then player names for add and remove.
 */
package dev.norbetix.craftcore.command;

import dev.norbetix.craftcore.CraftCore;
import dev.norbetix.craftcore.manager.Whitelist;
import dev.norbetix.craftcore.manager.message.Messenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;
import org.jetbrains.annotations.NotNull;

public class WhitelistCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Only players are handled; any other sender gets no reply, and the method still returns
        // true, so Bukkit prints no usage text.
        if (sender instanceof Player player) {
            Whitelist whitelist = CraftCore.getWhitelist();
            // Subcommands match case-insensitively but need an exact argument count, so "add"
            // without a name, or "list extra", matches no branch and does nothing.
            if (args.length == 1 && args[0].equalsIgnoreCase("enable")) {
                if (!CraftCore.getWhitelist().isEnabled()) {
                    CraftCore.getWhitelist().enable();
                    Messenger.send("command.whitelist.activate", player);
                    Messenger.sendToOps("command.whitelist.op.activate", player);
                } else {
                    Messenger.send("command.whitelist.active", player);
                }
            } else if (args.length == 1 && args[0].equalsIgnoreCase("disable")) {
                if (CraftCore.getWhitelist().isEnabled()) {
                    CraftCore.getWhitelist().disable();
                    Messenger.send("command.whitelist.deactivate", player);
                    Messenger.sendToOps("command.whitelist.op.deactivate", player);

                } else {
                    Messenger.send("command.whitelist.inactive", player);
                }
            } else if (args.length == 2 && args[0].equalsIgnoreCase("add")) {
                // The contains check keeps a name from being added twice; the confirmation below
                // is sent even when the player was already listed.
                if (!whitelist.getPlayers().contains(Bukkit.getOfflinePlayer(args[1]))) {
                    whitelist.addPlayer(Bukkit.getOfflinePlayer(args[1]));
                }
                Messenger.send("command.whitelist.add", player, Bukkit.getOfflinePlayer(args[1]));
                Messenger.sendToOps("command.whitelist.op.add", player, Bukkit.getOfflinePlayer(args[1]));
            } else if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
                // Removal is not checked first, so the same confirmation and operator notice go
                // out even if the name was never on the list.
                whitelist.removePlayer(Bukkit.getOfflinePlayer(args[1]));
                Messenger.send("command.whitelist.remove", player, Bukkit.getOfflinePlayer(args[1]));
                Messenger.sendToOps("command.whitelist.op.remove", player, Bukkit.getOfflinePlayer(args[1]));
            } else if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
                StringBuilder msg = new StringBuilder();
                int count = 0;
                // The listing reads the stored "players" string list from the whitelist file
                // manager, not the Whitelist object used by add and remove.
                for (String pName : CraftCore.getWhitelistFileManager().getStringList("players")) {
                    // Every name gets a trailing separator, so ["A", "B"] builds "A, B, " with
                    // count 2, and an empty list sends "" with count 0.
                    msg.append(pName).append(", ");
                    count++;
                }
                Messenger.send("command.whitelist.list", player, msg.toString(), count);
            } else if (args.length == 1 && args[0].equalsIgnoreCase("kick")) {
                // kickPlayers returns how many players it kicked, and that number is reported only
                // to the sender, not to operators.
                int count = whitelist.kickPlayers();
                Messenger.send("command.whitelist.kicked", player, count);
            }
        }
        return true;
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Built on every call, whatever the argument count: online players whose exact,
        // case-sensitive name is not yet in the stored "players" list, so add only suggests people
        // not already listed.
        List<String> onlinePlayers = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!CraftCore.getWhitelistFileManager().getStringList("players").contains(player.getName())) {
                onlinePlayers.add(player.getName());
            }
        }
        if (args.length == 1) {
            // copyPartialMatches keeps options that start with the typed text, ignoring case, so
            // "en" gives ["enable"] and "" gives all six.
            return StringUtil.copyPartialMatches(args[0], Arrays.asList("enable", "disable", "add", "remove", "list", "kick"), new ArrayList<>());
        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("add")) {
                return StringUtil.copyPartialMatches(args[1], onlinePlayers, new ArrayList<>());
            } else if (args[0].equalsIgnoreCase("remove")) {
                // Remove suggests names straight from the stored list, including players who are
                // offline.
                return StringUtil.copyPartialMatches(args[1], CraftCore.getWhitelistFileManager().getStringList("players"), new ArrayList<>());
            }
        }
        // An empty list rather than null stops Bukkit from falling back to its default
        // online-player suggestions.
        return new ArrayList<>();
    }
}
