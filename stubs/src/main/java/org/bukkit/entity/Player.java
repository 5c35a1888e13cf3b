package org.bukkit.entity;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a player on the server: a name, a 36-slot own inventory, the item on the cursor and
 * the open window (CRAFTING when no other is open). click and drag play the host's part: they fire
 * the event a client's action causes and move the items when it is not cancelled.
 */
public class Player implements CommandSender {
	private final String name;
	private final Inventory inventory;
	private ItemStack cursor;
	private InventoryView view;

	public Player(String name) {
		this.name = name;
		this.inventory = new Inventory(InventoryType.PLAYER, 36, name);
		this.view = ownView();
	}

	private InventoryView ownView() {
		return new InventoryView(new Inventory(InventoryType.CRAFTING, 5, "Crafting"), inventory, this);
	}

	@Override
	public String getName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack item) {
		cursor = item;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	/**
	 * Closes the window that is open first, then shows the given inventory.
	 */
	public InventoryView openInventory(Inventory inv) {
		closeInventory();
		inv.getViewers().add(this);
		return view = new InventoryView(inv, inventory, this);
	}

	/**
	 * The close event fires while this player is still a viewer.
	 */
	public void closeInventory() {
		if (view.getType() == InventoryType.CRAFTING)
			return;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
		view.getTopInventory().getViewers().remove(this);
		view = ownView();
	}

	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}

	/**
	 * Clicks a raw slot of the open window.
	 */
	public InventoryClickEvent click(int rawSlot, ClickType type) {
		Inventory inv = view.getInventory(rawSlot);
		int slot = view.convertSlot(rawSlot);
		ItemStack current = inv.getItem(slot);
		// Right clicks act as left ones here, whereas a server picks up half or places one on a
		// right click.
		InventoryAction action = type == ClickType.DOUBLE_CLICK ? InventoryAction.COLLECT_TO_CURSOR
				: type.isShiftClick() ? (current == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY)
				: current == null ? (cursor == null ? InventoryAction.NOTHING : InventoryAction.PLACE_ALL)
				: cursor == null ? InventoryAction.PICKUP_ALL : InventoryAction.SWAP_WITH_CURSOR;
		// Every slot is reported as CONTAINER, unlike a server, which also gives armor, quickbar
		// and other slot types.
		InventoryClickEvent e = new InventoryClickEvent(view, InventoryType.SlotType.CONTAINER, rawSlot, type, action);
		Bukkit.getPluginManager().callEvent(e);
		if (e.isCancelled())
			return e;
		switch (action) {
			case PICKUP_ALL:
			case PLACE_ALL:
			case SWAP_WITH_CURSOR:
				inv.setItem(slot, cursor);
				cursor = current;
				break;
			case MOVE_TO_OTHER_INVENTORY:
				Inventory other = inv == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
				int free = other.firstEmpty();
				if (free >= 0) {
					// Only the first empty slot is used, whereas a server tops up matching stacks
					// first.
					other.setItem(free, current);
					inv.setItem(slot, null);
				}
				break;
			case COLLECT_TO_CURSOR:
				if (cursor == null)
					break;
				for (Inventory from : List.of(view.getTopInventory(), view.getBottomInventory()))
					for (int i = 0; i < from.getSize(); i++)
						if (cursor.isSimilar(from.getItem(i))) {
							// There is no stack cap here, whereas a server stops collecting at the
							// item's maximum stack size.
							cursor.setAmount(cursor.getAmount() + from.getItem(i).getAmount());
							from.setItem(i, null);
						}
				break;
			default:
				break;
		}
		return e;
	}

	/**
	 * Drags the cursor's item over raw slots of the open window, leaving the given stacks there.
	 */
	public InventoryDragEvent drag(Map<Integer, ItemStack> newItems) {
		InventoryDragEvent e = new InventoryDragEvent(view, newItems);
		Bukkit.getPluginManager().callEvent(e);
		if (!e.isCancelled()) {
			newItems.forEach((raw, item) -> view.getInventory(raw).setItem(view.convertSlot(raw), item));
			// The cursor is always emptied, whereas a server keeps whatever amount the drag did
			// not place.
			cursor = null;
		}
		return e;
	}
}
