package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's event fired when a plug-in is disabled.
 */
public class PluginDisableEvent extends Event {
	private final JavaPlugin plugin;

	public PluginDisableEvent(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}
}
