// Stand-in for Paper's API: a task that the stand-in server's ticks run.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> TASKS = new ArrayList<>();
    private long wait;
    private long period;

    /** A delay of 0 runs the task on the next tick, as on a server. */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.wait = Math.max(1, delay);
        this.period = period;
        // Scheduling a task twice adds a second entry here, where Bukkit throws
        // IllegalStateException.
        TASKS.add(this);
    }

    public void cancel() {
        TASKS.remove(this);
    }

    /** Called by the stand-in server once a tick: runs each task that is due. */
    public static void tick() {
        for (BukkitRunnable task : new ArrayList<>(TASKS)) {
            if (--task.wait == 0) {
                task.wait = task.period;
                task.run();
            }
        }
    }
}
