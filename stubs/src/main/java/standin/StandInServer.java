// Stand-in for a Paper server: loads the plug-ins, then plays console lines as the players' actions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public final Map<UUID, Player> players = new LinkedHashMap<>();
    public final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final File folder;

    public StandInServer(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        new StandInServer(new File(".")).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Enables each plug-in whose plugin.yml is in a jar of plugins/ or on the class path, reads
     * console lines until "stop" or their end, then disables the plug-ins.
     */
    @SuppressWarnings("unchecked")
    public void run(BufferedReader console) throws IOException, ReflectiveOperationException {
        Bukkit.server = this;
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        URL[] urls = new URL[jars == null ? 0 : jars.length];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = jars[i].toURI().toURL();
        }
        ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
        // Plug-ins are enabled in the order the class loader finds their plugin.yml, and depend
        // and softdepend are ignored, unlike Paper, which orders plug-ins by them.
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            Map<String, Object> description;
            try (InputStream in = url.openStream()) {
                description = new Yaml().load(in);
            }
            String name = (String) description.get("name");
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
            plugin.init(name, new File(folder, "plugins/" + name), (Map<String, Map<String, String>>) description.get("commands"));
            plugins.add(plugin);
            plugin.onEnable();
        }
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            try {
                handle(line.split(" ", -1));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Plug-ins are disabled in the order they were enabled, where Bukkit disables them in
        // reverse order.
        plugins.forEach(JavaPlugin::onDisable);
    }

    private void handle(String[] words) {
        if (words[0].equals("tick")) {
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                BukkitRunnable.tick();
            }
            return;
        }
        Player player = (Player) Bukkit.getOfflinePlayer(words[1]);
        String[] args = Arrays.copyOfRange(words, Math.min(3, words.length), words.length);
        switch (words[0]) {
            case "join" -> {
                PlayerLoginEvent login = new PlayerLoginEvent(player);
                pluginManager.callEvent(login);
                // Only the login event fires on join, where Paper also fires PlayerJoinEvent
                // afterwards.
                if (login.getResult() == PlayerLoginEvent.Result.ALLOWED) {
                    player.online = true;
                    player.world = world("world");
                } else {
                    player.kick(login.kickMessage());
                }
            }
            case "quit" -> quit(player);
            case "op" -> player.op = true;
            case "world" -> {
                World from = player.getWorld();
                player.world = world(words[2]);
                // This fires even when the new world is the one the player was already in, where
                // Paper fires it only when the world actually changes.
                pluginManager.callEvent(new PlayerChangedWorldEvent(player, from));
            }
            case "cmd" -> {
                PluginCommand command = command(words[2]);
                if (!command.getExecutor().onCommand(player, command, words[2], args)) {
                    player.sendMessage(Component.text(command.getUsage().replace("<command>", words[2])));
                }
            }
            case "tab" -> {
                PluginCommand command = command(words[2]);
                List<String> completions = command.getTabCompleter().onTabComplete(player, command, words[2], args);
                System.out.println("[" + player.getName() + "] tab: " + String.join(", ", completions));
            }
            default -> throw new IllegalArgumentException("Unknown console line: " + String.join(" ", words));
        }
    }

    /** Fires PlayerQuitEvent, prints its quit message and takes the player offline. */
    public void quit(Player player) {
        // This fires even for a player who is not online, which a Paper server never does.
        PlayerQuitEvent event = new PlayerQuitEvent(player, Component.text(player.getName() + " left the game"));
        pluginManager.callEvent(event);
        System.out.println(PlainTextComponentSerializer.plainText().serialize(event.quitMessage()));
        player.online = false;
    }

    private World world(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    private PluginCommand command(String label) {
        return plugins.stream().map(plugin -> plugin.getCommand(label)).filter(Objects::nonNull).findFirst().orElseThrow();
    }
}
