/*
 * Checks that with a plugin named PlaceholderAPI enabled, %player_name% resolves for each viewer
 * while {0} holders still apply. For example, lore "{0} of %player_name%" with coins gives "coins
 * of Bo".
 */
package dr.dru.gui;

import static org.junit.jupiter.api.Assertions.*;

import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.Icon;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class PlaceholderTest {
	@Test
	void eachPlayerSeesOwnPlaceholders() {
		// before GUILib loads, as it checks for PlaceholderAPI once
		Bukkit.getPluginManager().enablePlugin(new JavaPlugin("PlaceholderAPI") {});
		IIcon icon = Icon.of(Material.STONE, "Hi %player_name%", 1, "{0} of %player_name%").localHolder("coins");
		// The same icon gives each player a stack carrying that player's own name.
		ItemStack a = icon.getItemStack(new Player("Alex")), b = icon.getItemStack(new Player("Bo"));
		assertEquals("Hi Alex", a.getItemMeta().getDisplayName());
		assertEquals("Hi Bo", b.getItemMeta().getDisplayName());
		assertEquals(List.of("coins of Bo"), b.getItemMeta().getLore());
	}
}
