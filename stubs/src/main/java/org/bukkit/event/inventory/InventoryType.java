package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's inventory kinds. CRAFTING is the view a player has with no window open.
 */
public enum InventoryType {
	CHEST,
	CRAFTING,
	CREATIVE,
	PLAYER;

	public enum SlotType {
		CONTAINER
	}
}
