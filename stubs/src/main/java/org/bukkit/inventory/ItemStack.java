package org.bukkit.inventory;

import java.io.Serializable;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for Bukkit's item stack: a type, an amount and a meta, equal by value. The meta is
 * copied in and out, as on a server.
 */
public class ItemStack implements Cloneable, Serializable {
	/**
	 * This uses plain Java serialization, whereas Bukkit's ItemStack is written through
	 * ConfigurationSerializable.
	 */
	private static final long serialVersionUID = 1L;
	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return !meta.equals(new ItemMeta());
	}

	public ItemMeta getItemMeta() {
		// This is never null here, whereas a server gives null for AIR.
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? new ItemMeta() : meta.clone();
		return true;
	}

	/**
	 * Equal but for the amount.
	 */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && meta.equals(other.meta);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && isSimilar((ItemStack) obj) && amount == ((ItemStack) obj).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, meta);
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			copy.meta = meta.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
