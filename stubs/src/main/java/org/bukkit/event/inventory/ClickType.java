package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's mouse clicks in an inventory window.
 */
public enum ClickType {
	LEFT,
	SHIFT_LEFT,
	RIGHT,
	SHIFT_RIGHT,
	DOUBLE_CLICK;

	public boolean isShiftClick() {
		return this == SHIFT_LEFT || this == SHIFT_RIGHT;
	}

	public boolean isLeftClick() {
		return this == LEFT || this == SHIFT_LEFT;
	}

	public boolean isRightClick() {
		return this == RIGHT || this == SHIFT_RIGHT;
	}
}
