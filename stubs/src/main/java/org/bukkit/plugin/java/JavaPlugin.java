// Stand-in for Paper's API: the base of a plug-in, set up by the stand-in server from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class JavaPlugin implements Plugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private String name;
    private File dataFolder;

    /** Called by the stand-in server before onEnable. */
    public void init(String name, File dataFolder, Map<String, Map<String, String>> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        commands.forEach((label, command) -> this.commands.put(label, new PluginCommand(command.get("usage"))));
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Logger getSLF4JLogger() {
        return LoggerFactory.getLogger(name);
    }

    /** Copies the resource of that name from the plug-in's jar into the data folder. */
    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(dataFolder, resourcePath);
        // Existing files are skipped silently here, while Bukkit logs a warning.
        if (replace || !file.exists()) {
            file.getParentFile().mkdirs();
            // A missing resource makes Files.copy throw on the null stream; Bukkit throws
            // IllegalArgumentException instead.
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
