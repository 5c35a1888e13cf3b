package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Bukkit's item meta: display name, lore and custom model data, equal by value. The
 * lore is copied in and out.
 */
public class ItemMeta implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	private String displayName;
	private ArrayList<String> lore;
	private Integer customModelData;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		// An empty lore list is kept, so hasLore gives true, while Bukkit stores empty lore as no
		// lore.
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean hasCustomModelData() {
		return customModelData != null;
	}

	/**
	 * Without data, unboxing throws NullPointerException here, while Bukkit throws
	 * IllegalStateException.
	 */
	public int getCustomModelData() {
		return customModelData;
	}

	public void setCustomModelData(Integer data) {
		customModelData = data;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ItemMeta))
			return false;
		ItemMeta other = (ItemMeta) obj;
		return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
				&& Objects.equals(customModelData, other.customModelData);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, customModelData);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.customModelData = customModelData;
		return copy;
	}
}
