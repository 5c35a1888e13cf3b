package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's click on a raw slot of a window: raw slots below the upper inventory's size
 * are in it, the rest in the player's own inventory.
 */
public class InventoryClickEvent extends InventoryInteractEvent {
	private final int rawSlot;
	private final ClickType click;
	private final InventoryAction action;

	/**
	 * The slot type argument is ignored here, whereas Bukkit's event keeps it and returns it from
	 * getSlotType.
	 */
	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int rawSlot, ClickType click, InventoryAction action) {
		super(view);
		this.rawSlot = rawSlot;
		this.click = click;
		this.action = action;
	}

	public Inventory getClickedInventory() {
		return view.getInventory(rawSlot);
	}

	public int getSlot() {
		return view.convertSlot(rawSlot);
	}

	public ClickType getClick() {
		return click;
	}

	public InventoryAction getAction() {
		return action;
	}

	public ItemStack getCursor() {
		return view.getCursor();
	}

	public ItemStack getCurrentItem() {
		return getClickedInventory().getItem(getSlot());
	}
}
