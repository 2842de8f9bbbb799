// Stand-in (stubs/) for Bukkit's scheduler: tasks run on the main thread as the host lets ticks
// pass. A delay below one tick runs on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask t = new BukkitTask(plugin, task, currentTick + Math.max(1, delay), Math.max(1, period));
        tasks.add(t);
        return t;
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        BukkitTask t = new BukkitTask(plugin, task, currentTick + Math.max(1, delay), 0);
        tasks.add(t);
        return t;
    }

    public void cancelTasks(JavaPlugin plugin) {
        for (BukkitTask t : tasks) if (t.owner == plugin) t.cancel();
    }

    /** One tick passes: every task that is due runs. */
    public void tick() {
        currentTick++;
        for (BukkitTask t : new ArrayList<>(tasks)) {
            if (t.cancelled || t.nextTick > currentTick) continue;
            try {
                t.task.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().print("! task of " + t.owner.getName() + " failed: " + e);
                e.printStackTrace();
            }
            if (t.period > 0) t.nextTick += t.period;
            else t.cancel();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
