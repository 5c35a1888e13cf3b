package org.bukkit.event.inventory;

import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's drag of the cursor's item over several raw slots.
 */
public class InventoryDragEvent extends InventoryInteractEvent {
	private final Map<Integer, ItemStack> newItems;

	public InventoryDragEvent(InventoryView view, Map<Integer, ItemStack> newItems) {
		super(view);
		this.newItems = newItems;
	}

	public Map<Integer, ItemStack> getNewItems() {
		return newItems;
	}

	public Set<Integer> getRawSlots() {
		return newItems.keySet();
	}
}
