package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's item moves that a click asks for.
 */
public enum InventoryAction {
	NOTHING,
	PICKUP_ALL,
	PLACE_ALL,
	SWAP_WITH_CURSOR,
	MOVE_TO_OTHER_INVENTORY,
	COLLECT_TO_CURSOR
}
