package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit server entry point: one in-process server with a plug-in manager, a
 * scheduler and a console. Not the real server.
 */
public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final CommandSender console = () -> "CONSOLE";
	private static final Logger logger = Logger.getLogger("Minecraft");

	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Logger getLogger() {
		return logger;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * A chest of the given size; like a server, sizes other than 9, 18, ... 54 are refused.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		if (size < 9 || size > 54 || size % 9 != 0)
			throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
		return new Inventory(InventoryType.CHEST, size, title);
	}

	public static int broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
		// Always 1 here, whereas Bukkit returns how many recipients got the message.
		return 1;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println(sender.getName() + " issued server command: /" + commandLine);
		// Only printed and always true, whereas Bukkit runs the command and returns false when
		// none matches.
		return true;
	}
}
