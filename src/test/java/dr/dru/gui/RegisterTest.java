/*
 * Checks that the listener hooks in only once GUILib.register runs, that only the first registerer
 * is kept, and how placeholders behave without PlaceholderAPI.
 */
package dr.dru.gui;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class RegisterTest {
	@Test
	void registerHooksTheListenerOnceAndOnlyThen() {
		int[] clicks = { 0 };
		GUI gui = new GUI("Menu", 9);
		gui.setGlobalClickListener(e -> clicks[0]++);
		Player p = new Player("Alex");
		gui.open(p);
		// Before registration, the click passes and the global listener never runs.
		assertFalse(p.click(0, ClickType.LEFT).isCancelled());
		assertEquals(0, clicks[0]);

		JavaPlugin first = new JavaPlugin("First") {
			@Override
			public void onEnable() {
				GUILib.register(this);
			}
		};
		Bukkit.getPluginManager().enablePlugin(first);
		// First already registered in its onEnable, so this later call is ignored.
		GUILib.register(new JavaPlugin("Second") {});
		assertSame(first, GUILib.getRegisterer());
		assertTrue(p.click(0, ClickType.LEFT).isCancelled());
		assertEquals(1, clicks[0]);
	}

	@Test
	void placeholdersNeedThePluginAndAPlayer() {
		ItemStack item = GUILib.getItem(Material.STONE, "%player_name%", 1);
		// Without the plugin, the text stays as written, and with no player the same stack
		// instance comes back.
		assertEquals("%player_name%", GUILib.setPlaceholders(new Player("Alex"), item).getItemMeta().getDisplayName());
		assertSame(item, GUILib.setPlaceholders(null, item));
	}
}
