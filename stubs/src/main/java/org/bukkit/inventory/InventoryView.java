package org.bukkit.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

/**
 * Stand-in for a player's open window: an upper inventory over the player's own, with a title.
 * Raw slots count through the upper inventory first, then the player's.
 */
public class InventoryView {
	private final Inventory top, bottom;
	private final Player player;
	private String title;

	public InventoryView(Inventory top, Inventory bottom, Player player) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
		this.title = top.title;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return bottom;
	}

	public Player getPlayer() {
		return player;
	}

	public InventoryType getType() {
		return top.getType();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ItemStack getCursor() {
		return player.getItemOnCursor();
	}

	public void setCursor(ItemStack item) {
		player.setItemOnCursor(item);
	}

	public Inventory getInventory(int rawSlot) {
		return rawSlot < top.getSize() ? top : bottom;
	}

	public int convertSlot(int rawSlot) {
		// This is a plain offset, so the raw slot equal to the top's size gives 0; a server maps
		// it to 9, because the hotbar comes last in raw order.
		return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
	}
}
