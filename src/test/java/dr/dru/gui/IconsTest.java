/*
 * Checks how icons become item stacks. It covers getItem's optional parts and the filling of {n}
 * holders in name and lore. It covers fixed, per-player and empty icons, and icon lists that pad,
 * or fall back to defaults when an index is out of range.
 */
package dr.dru.gui;

import static org.junit.jupiter.api.Assertions.*;

import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.icon.IconList;
import dr.dru.gui.component.icon.StatefulIcon;
import dr.dru.gui.component.icon.StatefulIconList;
import dr.dru.gui.component.icon.VoidIcon;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IconsTest {
	@BeforeAll
	static void start() {
		GUILib.register(new JavaPlugin("Test") {});
	}

	static String name(IIcon icon, Player p) {
		return icon.getItemStack(p).getItemMeta().getDisplayName();
	}

	@Test
	void getItemSetsOnlyWhatIsGiven() {
		// The arguments are material, name, amount, model data and lore; model data 0 with no lore
		// leaves both unset, while 5 with two lines sets them.
		ItemStack plain = GUILib.getItem(Material.BOOK, "n", 3, 0);
		ItemMeta meta = plain.getItemMeta();
		assertEquals(Material.BOOK, plain.getType());
		assertEquals(3, plain.getAmount());
		assertEquals("n", meta.getDisplayName());
		assertFalse(meta.hasLore());
		assertFalse(meta.hasCustomModelData());
		meta = GUILib.getItem(Material.BOOK, "n", 1, 5, "a", "b").getItemMeta();
		assertEquals(List.of("a", "b"), meta.getLore());
		assertEquals(5, meta.getCustomModelData());
	}

	@Test
	void localValuesFillNameAndLore() {
		// Each {n} takes the nth value in both name and lore: "{0} has {1}" with Bob and 5 gives
		// "Bob has 5".
		ItemStack item = GUILib.setLocalHolder(GUILib.getItem(Material.STONE, "{0} has {1}", 1, "{1} coins"), "Bob", "5");
		assertEquals("Bob has 5", item.getItemMeta().getDisplayName());
		assertEquals(List.of("5 coins"), item.getItemMeta().getLore());
		IIcon icon = Icon.of(Material.STONE, "v{0}").localHolder("7");
		assertEquals("v7", name(icon, null));
		icon.setLocalHolder("8");
		assertEquals("v8", name(icon, null));
	}

	@Test
	void iconsDrawAFixedStackOneComputedPerPlayerOrNothing() {
		// Icon.of keeps its own stack, so raising the source stack to 5 afterwards leaves the icon
		// at 1.
		ItemStack stack = GUILib.getItem(Material.STONE, "s", 1);
		Icon icon = Icon.of(stack);
		stack.setAmount(5);
		assertEquals(1, icon.getItemStack(null).getAmount());
		StatefulIcon perPlayer = new StatefulIcon(p -> GUILib.getItem(Material.BOOK, p.getName(), 1));
		assertEquals("A", name(perPlayer, new Player("A")));
		assertEquals("B", name(perPlayer, new Player("B")));
		// A per-player function that returns null draws AIR rather than failing.
		assertEquals(Material.AIR, new StatefulIcon(p -> null).getItemStack(null).getType());

		GUI gui = new GUI("Void", 9);
		// A VoidIcon leaves its slot empty in the window.
		gui.setIcon(0, new VoidIcon());
		Player p = new Player("A");
		gui.open(p);
		assertNull(p.getOpenInventory().getTopInventory().getItem(0));
	}

	@Test
	void iconListsConvertAndFallBackToDefaults() {
		ItemStack stone = GUILib.getItem(Material.STONE, "s", 1);
		IIcon fallback = Icon.of(Material.BOOK, "d");
		IconList list = new IconList(new ItemStack[] { stone, null });
		// A null array entry becomes a VoidIcon, while index 2, past the end, gives null unless a
		// default is passed, either with an index or with a player-based index function.
		assertInstanceOf(VoidIcon.class, list.get(1));
		assertNull(list.get(2));
		assertSame(fallback, list.get(2, fallback));
		assertSame(fallback, list.get(p -> 2, fallback));
		assertEquals(List.of(stone, new VoidIcon().getItemStack(null)), list.toItemList());
		// fromList pads to the requested size, here 3, with null items.
		ItemStack[] items = IconList.fromList(List.of(Icon.of(stone)), 3).toItemArray();
		assertEquals(stone, items[0]);
		assertNull(items[2]);

		StatefulIconList stateful = StatefulIconList.fromItemArray(new ItemStack[] { stone, null });
		// The stateful list pads its icon array with VoidIcons but its item array with nulls; an
		// index past the end with no default yields a stack of amount 0.
		assertInstanceOf(VoidIcon.class, stateful.toArray(null, 3)[2]);
		assertNull(stateful.toItemArray(null, 3)[2]);
		assertEquals("s", name(stateful.get(0), null));
		assertEquals("d", name(stateful.get(5, fallback), null));
		assertEquals("d", name(stateful.get(p -> 5, fallback), null));
		assertEquals(0, stateful.get(5).getItemStack(null).getAmount());
	}
}
