package me.matsubara.roulette.util;

import org.bukkit.entity.Player;

/**
 * Stand-in for the InventoryUpdate helper, which on a server retitles an open window by packet.
 */
public class InventoryUpdate {
	public static void updateInventory(Player player, String newTitle) {
		player.getOpenInventory().setTitle(newTitle);
	}
}
