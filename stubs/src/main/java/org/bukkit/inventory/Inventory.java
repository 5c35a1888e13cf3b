package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

/**
 * Stand-in for a Bukkit inventory: slots of item stacks and the players viewing it.
 */
public class Inventory {
	private final InventoryType type;
	final String title;
	private final ItemStack[] items;
	private final List<Player> viewers = new ArrayList<>();

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public int getSize() {
		return items.length;
	}

	/**
	 * The live list: opening and closing windows change it.
	 */
	public List<Player> getViewers() {
		return viewers;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	/**
	 * Stores a copy; null, AIR or an amount of 0 or less leaves the slot empty.
	 */
	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++)
			if (items[i] == null)
				return i;
		return -1;
	}

	public void clear() {
		for (int i = 0; i < items.length; i++)
			items[i] = null;
	}
}
