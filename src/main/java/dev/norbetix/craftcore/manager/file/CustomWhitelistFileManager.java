/*
 * Whitelist keeps its settings through this class, which holds one parsed copy of whitelist.yml,
 * so a set is seen by later reads at once, before any save.
 */
package dev.norbetix.craftcore.manager.file;

import dev.norbetix.craftcore.CraftCore;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * whitelist.yml in the plugin data folder, read once when constructed. A missing file reads as
 * disabled and empty; save() creates it.
 */
public class CustomWhitelistFileManager {

    /**
     * Resolved when the object is built, so CraftCore.getInstance() must already be set.
     */
    private final File file = new File(CraftCore.getInstance().getDataFolder(), "whitelist.yml");
    private final FileConfiguration config = YamlConfiguration.loadConfiguration(file);

    public boolean getBoolean(String path) {
        // A missing path or a value that is not a boolean gives false.
        return config.getBoolean(path, false);
    }

    public List<String> getStringList(String path) {
        return config.getStringList(path);
    }

    /**
     * Changes only memory; call save() to keep the change.
     */
    public void set(String path, Object value) {
        config.set(path, value);
    }

    /**
     * An IOException is logged, not thrown.
     */
    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // Only the message is logged; the change stays in memory, and the caller gets no sign
            // that writing failed.
            CraftCore.getConsole().error("Error saving " + file.getName() + ": " + e.getMessage());
        }
    }
}
