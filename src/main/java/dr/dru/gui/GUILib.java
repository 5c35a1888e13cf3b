/*
 * Sets up the menu library for one plugin and offers item helpers. register records the first
 * plugin and registers an EventManager listener with it, and later calls are ignored. The static
 * methods build items and fill in text placeholders, either through PlaceholderAPI when that
 * plugin is present or from positional arguments.
 */
package dr.dru.gui;

import dr.dru.gui.listener.EventManager;

import java.util.Arrays;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class GUILib {
	private static GUILib instance;
	private static JavaPlugin registerer;
	
	public static void register(JavaPlugin plugin) {
		if(instance != null) return;
		registerer = plugin;
		instance = new GUILib(plugin);
	}
	
	public static JavaPlugin getRegisterer() {
		return registerer;
	}
	
	private GUILib(JavaPlugin plugin) {
		Bukkit.getPluginManager().registerEvents(new EventManager(), plugin);
	}
	
	public static GUI createGUI(String title, int size) {
		return new GUI(title, size);
	}
	
	/**
	 * Checked once when the class initializes and never re-evaluated.
	 */
	private static final boolean hasPlaceholderAPI
			= Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
	
	/**
	 * Changes and returns the same item. The name and lore go through PlaceholderAPI only when a
	 * player is given, the plugin was found and the item has meta.
	 */
	public static ItemStack setPlaceholders(Player p, ItemStack item) {
        if(p == null || !hasPlaceholderAPI) return item;
		if(!item.hasItemMeta()) return item;
        ItemMeta m = item.getItemMeta();
        if(m.hasDisplayName()) {
            m.setDisplayName(PlaceholderAPI.setPlaceholders(p, m.getDisplayName()));
        }
        if(m.hasLore()) {
            m.setLore(PlaceholderAPI.setPlaceholders(p, m.getLore()));
        }
        item.setItemMeta(m);
        return item;
    }
	
	/**
	 * Replaces {0}, {1} and so on with vars in order, in the name and in each lore line. Example:
	 * the name "Bet {0} on {1}" with vars "5" and "red" becomes "Bet 5 on red". An empty name or
	 * empty lore is not written back.
	 */
	public static ItemStack setLocalHolder(ItemStack item, String...vars) {
		if(!item.hasItemMeta()) return item;
        ItemMeta m = item.getItemMeta();
        String name = m.hasDisplayName() ? m.getDisplayName() : "";
        List<String> lore = m.hasLore() ? m.getLore() : Arrays.asList();
        int idx = 0;
        for(String var : vars) {
        	name = name.replace("{" + idx + "}", var);
        	for(int li=0; li<lore.size(); li++) {
        		lore.set(li, lore.get(li).replace("{" + idx + "}", var));
        	}
        	idx++;
        }
        if(!name.isEmpty()) m.setDisplayName(name);
        if(!lore.isEmpty()) m.setLore(lore);
        item.setItemMeta(m);
        return item;
	}
	
	/**
	 * A customModelData of zero or less leaves the model data unset, and the overloads without it
	 * pass -1.
	 */
	public static ItemStack getItem(Material display, String name, int amount, int customModelData, List<String> lore) {
		ItemStack item = new ItemStack(display);
        ItemMeta im = item.getItemMeta();
        im.setDisplayName(name);
        if(!lore.isEmpty()) im.setLore(lore);
        if(customModelData > 0) im.setCustomModelData(customModelData);
        item.setItemMeta(im);
        item.setAmount(amount);
		return item;
	}
	
	public static ItemStack getItem(Material display, String name, int amount, List<String> lore) {
		return getItem(display, name, amount, -1, lore);
	}
	
	public static ItemStack getItem(Material display, String name, int amount, String... lore) {
		return getItem(display, name, amount, Arrays.asList(lore));
	}
	
	public static ItemStack getItem(Material display, String name, int amount, int customModelData, String... lore) {
		return getItem(display, name, amount, customModelData, Arrays.asList(lore));
	}
	
	public static ItemStack getItem(Material display, String name, int amount, int customModelData) {
		return getItem(display, name, amount, customModelData, Arrays.asList());
	}
}
