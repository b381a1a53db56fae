/*
 * Starts and stops the plug-in. onEnable copies the bundled defaultuser.yml and messages.yml into
 * the data folder when they are absent. It then builds the shared managers, starts the play-time
 * timer, binds the whitelist command and registers every listener; onDisable cancels the timer.
 * The instance and the managers live in static fields, so listeners, the command and Messenger
 * reach them through the static getters. Those getters give null until onEnable has run, and
 * getConsole dereferences instance, so it cannot be called before then either.
 */
package dev.norbetix.craftcore;

import dev.norbetix.craftcore.command.WhitelistCommand;
import dev.norbetix.craftcore.listener.AdvancementListener;
import dev.norbetix.craftcore.listener.ChatListener;
import dev.norbetix.craftcore.listener.DeathListener;
import dev.norbetix.craftcore.listener.InventoryClickListener;
import dev.norbetix.craftcore.listener.LeaveListener;
import dev.norbetix.craftcore.listener.LoginListener;
import dev.norbetix.craftcore.listener.WorldChangeListener;
import dev.norbetix.craftcore.manager.PlayTimeManager;
import dev.norbetix.craftcore.manager.VanishManager;
import dev.norbetix.craftcore.manager.VisibilityManager;
import dev.norbetix.craftcore.manager.Whitelist;
import dev.norbetix.craftcore.manager.file.CustomWhitelistFileManager;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.slf4j.Logger;

public class CraftCore extends JavaPlugin {

    private static CraftCore instance;
    private static CustomWhitelistFileManager whitelistFileManager;
    private static Whitelist whitelist;
    private static VisibilityManager visibilityManager;
    private static VanishManager vanishManager;
    private static PlayTimeManager playTimeManager;

    @Override
    public void onEnable() {
        // Set before anything else, because CustomWhitelistFileManager's field initialisers and
        // Messenger's static field call CraftCore.getInstance().getDataFolder().
        instance = this;
        // saveResource warns about a file that is already there, so only missing ones are saved.
        for (String resource : List.of("defaultuser.yml", "messages.yml")) {
            // Runs before any manager is built, so messages.yml already exists when Messenger
            // first loads and reads it.
            if (!new File(getDataFolder(), resource).exists()) {
                saveResource(resource, false);
            }
        }

        // The whitelist reads its file manager when constructed, so the manager comes first.
        whitelistFileManager = new CustomWhitelistFileManager();
        whitelist = new Whitelist();
        visibilityManager = new VisibilityManager();
        vanishManager = new VanishManager();
        playTimeManager = new PlayTimeManager();
        // The timer keeps running until cancel in onDisable; PlayerTest checks that counting stops
        // with the server.
        playTimeManager.start();

        WhitelistCommand whitelistCommand = new WhitelistCommand();
        // getCommand finds commands declared in plugin.yml; a name not declared there would give
        // null, and the next line would then throw and fail the enable.
        PluginCommand command = getCommand("whitelist");
        command.setExecutor(whitelistCommand);
        command.setTabCompleter(whitelistCommand);

        // Registered last, once every static manager is set, because the handlers call the getters
        // as soon as events arrive.
        for (Listener listener : List.of(new AdvancementListener(), new ChatListener(), new DeathListener(),
                new InventoryClickListener(), new LeaveListener(), new LoginListener(), new WorldChangeListener())) {
            Bukkit.getPluginManager().registerEvents(listener, this);
        }
    }

    @Override
    public void onDisable() {
        // Stops the timer that onEnable started.
        playTimeManager.cancel();
    }

    public static CraftCore getInstance() {
        return instance;
    }

    public static Whitelist getWhitelist() {
        return whitelist;
    }

    public static CustomWhitelistFileManager getWhitelistFileManager() {
        return whitelistFileManager;
    }

    public static VisibilityManager getVisibilityManager() {
        return visibilityManager;
    }

    public static VanishManager getVanishManager() {
        return vanishManager;
    }

    public static Logger getConsole() {
        return instance.getSLF4JLogger();
    }
}
