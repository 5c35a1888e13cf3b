package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Stand-in for Bukkit's event fired while a player is still a viewer of the window being closed.
 */
public class InventoryCloseEvent extends InventoryEvent {
	public InventoryCloseEvent(InventoryView view) {
		super(view);
	}
}
