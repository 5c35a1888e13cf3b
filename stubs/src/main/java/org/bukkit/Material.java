package org.bukkit;

/**
 * Stand-in for Bukkit's item types: only the types this library and its tests name.
 */
public enum Material {
	AIR,
	BOOK,
	CHEST,
	COMMAND_BLOCK,
	COMPASS,
	EMERALD_BLOCK,
	ENDER_PEARL,
	FEATHER,
	GOLD_BLOCK,
	GRAY_STAINED_GLASS_PANE,
	HOPPER,
	ITEM_FRAME,
	NAME_TAG,
	REDSTONE_BLOCK,
	STONE,
	STONE_BUTTON,
	TORCH,
	WHITE_STAINED_GLASS_PANE
}
