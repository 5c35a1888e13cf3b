package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the server's scheduler: tasks wait for the next tick, and a tick runs when tick()
 * is called, as the server's main loop would.
 */
public class BukkitScheduler {
	private List<Runnable> queue = new ArrayList<>();

	public void runTask(JavaPlugin plugin, Runnable task) {
		// The plug-in is ignored, whereas a server refuses a disabled one.
		queue.add(task);
	}

	/**
	 * Runs the tasks queued before this tick; those they queue wait for the next one.
	 */
	public void tick() {
		List<Runnable> due = queue;
		queue = new ArrayList<>();
		due.forEach(Runnable::run);
	}
}
