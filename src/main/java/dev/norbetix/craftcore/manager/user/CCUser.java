/*
 * Holds one player's persisted data, backed by a YAML file named after the UUID in a users folder
 * under the plugin's data folder. The constructor resolves the OfflinePlayer and snapshots its
 * name, online, whitelisted and operator state from the server. loadUserData then reads the file,
 * first copying defaultuser.yml into place if the file is missing. Setters change only memory.
 * save writes every field, including the server snapshot, back to the same file, while
 * resetPlaytime, resetLastSeen and reset save at once. Separate instances for one UUID share no
 * state, so whichever saves last wins.
 */
package dev.norbetix.craftcore.manager.user;

import dev.norbetix.craftcore.CraftCore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CCUser {

    /**
     * These paths are computed when the class loads, so CraftCore.getInstance must already return
     * the plugin by the time CCUser is first used.
     */
    private static final Path DATA_FOLDER = Paths.get(CraftCore.getInstance().getDataFolder().getPath());
    private static final Path DEFAULT_USER_FILE = DATA_FOLDER.resolve("defaultuser.yml");
    private static final Path USER_FOLDER = DATA_FOLDER.resolve("users");

    private final OfflinePlayer player;
    private final String uuid;
    private final String name;
    private int playtime;
    private boolean vanished;
    private boolean nicked;
    private boolean whitelisted;
    private boolean operator;
    private String lastSeen;
    private final boolean online;
    private boolean onEmergencyWhitelist;
    private boolean onMaintenanceWhitelist;
    private boolean onCustomWhitelist;
    private FileConfiguration fileConfig;


    public CCUser(String uuid) {
        this.uuid = uuid;

        // UUID.fromString throws IllegalArgumentException for a malformed string, so the
        // constructor fails before any file is touched.
        this.player = Bukkit.getOfflinePlayer(UUID.fromString(uuid));
        this.name = player.getName();
        this.online = player.isOnline();
        // whitelisted and operator come from the server, not from the file, and save overwrites
        // the file's values with them.
        this.whitelisted = player.isWhitelisted();
        this.operator = player.isOp();

        loadUserData();
    }

    public void loadUserData() {
        File userFile = getUserFile();

        // If the copy fails, the error is only logged and loading continues.
        if (!userFile.exists()) {
            createUserFile();
        }

        fileConfig = YamlConfiguration.loadConfiguration(userFile);

        // Each read falls back to its default when the key is absent; for example, a file without
        // playtime yields 0.
        this.playtime = fileConfig.getInt("playtime", 0);
        this.vanished = fileConfig.getBoolean("vanished", false);
        this.nicked = fileConfig.getBoolean("nicked", false);
        this.lastSeen = fileConfig.getString("lastSeen", null);

        this.onEmergencyWhitelist = fileConfig.getBoolean("emergencyWhitelist", false);
        this.onMaintenanceWhitelist = fileConfig.getBoolean("maintenanceWhitelist", false);
        this.onCustomWhitelist = fileConfig.getBoolean("customWhitelist", false);

    }

    public void createUserFile() {
        try {
            if (!Files.exists(USER_FOLDER)) {
                Files.createDirectories(USER_FOLDER);
            }

            Path userPath = USER_FOLDER.resolve(uuid + ".yml");
            // REPLACE_EXISTING overwrites any existing file, so calling this public method on a
            // user with saved data resets the file to the defaults without reloading fileConfig.
            Files.copy(DEFAULT_USER_FILE, userPath, StandardCopyOption.REPLACE_EXISTING);

        } catch (IOException e) {
            CraftCore.getConsole().error("Error creating user file for " + uuid + ": " + e.getMessage());
        }
    }

    private File getUserFile() {
        // Must resolve the same path that createUserFile writes to.
        return USER_FOLDER.resolve(uuid + ".yml").toFile();
    }

    /**
     * Relies on fileConfig, which the constructor always sets through loadUserData.
     */
    public void save() {
        fileConfig.set("uuid", uuid);
        fileConfig.set("name", name);
        fileConfig.set("playtime", playtime);
        fileConfig.set("vanished", vanished);
        fileConfig.set("nicked", nicked);
        fileConfig.set("whitelisted", whitelisted);
        fileConfig.set("operator", operator);
        fileConfig.set("emergencyWhitelist", onEmergencyWhitelist);
        fileConfig.set("maintenanceWhitelist", onMaintenanceWhitelist);
        fileConfig.set("customWhitelist", onCustomWhitelist);
        // Writes the online state captured at construction, not the live state.
        fileConfig.set("online", online);
        fileConfig.set("lastSeen", lastSeen);

        try {
            fileConfig.save(getUserFile());
        } catch (IOException e) {
            CraftCore.getConsole().error("Error saving user file for " + uuid + ": " + e.getMessage());
        }
    }

    public void resetPlaytime() {
        this.playtime = 0;
        save();
    }

    public void resetLastSeen() {
        this.lastSeen = null;
        save();
    }

    /**
     * Clears the stored per-user data but keeps uuid, name, whitelisted, operator and online as
     * they are.
     */
    public void reset() {
        this.playtime = 0;
        this.vanished = false;
        this.nicked = false;
        this.onEmergencyWhitelist = false;
        this.onMaintenanceWhitelist = false;
        this.onCustomWhitelist = false;
        this.lastSeen = null;
        save();
    }

    public OfflinePlayer getPlayer() {
        return player;
    }

    public String getName() {
        return name;
    }

    public String getUUID() {
        return uuid;
    }

    public int getPlaytime() {
        return playtime;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public boolean isVanished() {
        return vanished;
    }

    public boolean isNicked() {
        return nicked;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOnCustomWhitelist() {
        return onCustomWhitelist;
    }

    public boolean isWhitelisted() {
        return whitelisted;
    }

    public boolean isOperator() {
        return operator;
    }

    public boolean isOnEmergencyWhitelist() {
        return onEmergencyWhitelist;
    }

    public boolean isOnMaintenanceWhitelist() {
        return onMaintenanceWhitelist;
    }

    /**
     * Setters and the playtime adjusters do not save, so save must be called afterwards to persist
     * changes.
     */
    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public void addPlaytime(int playtime) {
        this.playtime += playtime;
    }

    public void removePlaytime(int playtime) {
        // This is plain int arithmetic with no bounds: removing more than is stored goes negative,
        // and adding past Integer.MAX_VALUE wraps around.
        this.playtime -= playtime;
    }

    public void setVanished(boolean vanished) {
        this.vanished = vanished;
    }

    public void setNicked(boolean nicked) {
        this.nicked = nicked;
    }

    public void setWhitelisted(boolean whitelisted) {
        this.whitelisted = whitelisted;
    }

    public void setOperator(boolean operator) {
        this.operator = operator;
    }

    public void setOnEmergencyWhitelist(boolean onEmergencyWhitelist) {
        this.onEmergencyWhitelist = onEmergencyWhitelist;
    }

    public void setOnMaintenanceWhitelist(boolean onMaintenanceWhitelist) {
        this.onMaintenanceWhitelist = onMaintenanceWhitelist;
    }

    public void setOnCustomWhitelist(boolean onCustomWhitelist) {
        this.onCustomWhitelist = onCustomWhitelist;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

}
