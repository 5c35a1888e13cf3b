package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Stand-in for Bukkit's event on an open inventory window.
 */
public abstract class InventoryEvent extends Event {
	protected final InventoryView view;

	protected InventoryEvent(InventoryView view) {
		this.view = view;
	}

	public InventoryView getView() {
		return view;
	}

	/**
	 * The window's upper inventory.
	 */
	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public List<Player> getViewers() {
		return getInventory().getViewers();
	}
}
