/*
 * Counts playtime for online players once per second and turns a stored total of seconds into a
 * day, hour, minute and second string. start schedules a repeating task that, for every online
 * player, loads that player's CCUser from its file, adds one second and saves it straight back.
 * cancel stops the task, and does nothing if start was never called. getFormattedTime reads a
 * user's stored total and passes it to formatTime, which splits it into the shared unit fields.
 */
package dev.norbetix.craftcore.manager;

import dev.norbetix.craftcore.CraftCore;
import dev.norbetix.craftcore.manager.user.CCUser;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayTimeManager {

    /**
     * Holds the scheduled task; it is null until start runs.
     */
    private BukkitRunnable runnable;
    /**
     * Overwritten by every formatTime call and only meaningful right after one.
     */
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    public void start() {
        runnable = new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // A new CCUser is built per player per run, so the file is re-read and each
                    // added second is saved at once.
                    CCUser ccUser = new CCUser(player.getUniqueId().toString());
                    ccUser.addPlaytime(1);
                    ccUser.save();
                }
            }
        };

        // Delay 0 ticks and period 20 ticks is one second at the server's normal 20 ticks per
        // second, which matches the one second added per run.
        runnable.runTaskTimer(CraftCore.getInstance(), 0, 20);
    }

    public void cancel() {
        if (runnable != null) {
            runnable.cancel();
        }
    }

    private String formatTime(int totalSeconds) {
        // Example: 90061 gives 1 day, leaving 3661, then 1 hour, leaving 61, then 1 minute and 1
        // second.
        days = totalSeconds / 86400;
        totalSeconds %= 86400;
        hours = totalSeconds / 3600;
        totalSeconds %= 3600;
        minutes = totalSeconds / 60;
        seconds = totalSeconds % 60;

        StringBuilder formattedTime = new StringBuilder();

        // Leading zero units are skipped, but every unit after the first shown one appears. For
        // example, 3605 gives "01h:00m:05s" and 5 gives "05s".
        if (days > 0) {
            formattedTime.append(String.format("%02dd:", days));
        }
        if (hours > 0 || days > 0) {
            formattedTime.append(String.format("%02dh:", hours));
        }
        if (minutes > 0 || hours > 0 || days > 0) {
            formattedTime.append(String.format("%02dm:", minutes));
        }

        formattedTime.append(String.format("%02ds", seconds));

        return formattedTime.toString();
    }

    public BukkitRunnable getRunnable() {
        return runnable;
    }
    public String getFormattedTime(CCUser ccUser) {
        return formatTime(ccUser.getPlaytime());
    }

}
