package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

/**
 * Stand-in for Bukkit's cancellable player action in an inventory window.
 */
public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
	/**
	 * Cancellation is a plain flag here, while Bukkit derives it from the event's Result.
	 */
	private boolean cancelled;

	protected InventoryInteractEvent(InventoryView view) {
		super(view);
	}

	public Player getWhoClicked() {
		return view.getPlayer();
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
