/*
 * Checks GUI as a reusable template and ActiveGUI as an opened view. Templates keep their panels
 * across opens and private copies, and opening another GUI of the same size reuses the window.
 * Changes to a live view reach every player sharing it.
 */
package dr.dru.gui;

import static org.junit.jupiter.api.Assertions.*;

import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.panel.UIPanel;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.component.position.UIRegion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GUITest {
	@BeforeAll
	static void start() {
		GUILib.register(new JavaPlugin("Test") {});
	}

	/**
	 * Returns null for an empty slot, so asserts can test for absence.
	 */
	static Material type(Player p, int slot) {
		Inventory top = p.getOpenInventory().getTopInventory();
		return top.getItem(slot) == null ? null : top.getItem(slot).getType();
	}

	@Test
	void templateOpensWithEveryPanelAndAgainAfterClose() {
		GUI gui = GUILib.createGUI("Shop", 27);
		gui.setIcon(13, Material.COMPASS, "x");
		gui.setIcon(0, GUILib.getItem(Material.BOOK, "b", 1));
		gui.setIcon(UILoc.of(1, 0), Icon.of(Material.TORCH, "t"));
		gui.setIcon(2, Material.STONE, "s", 3, "lore");
		// Row 1 slots 9 to 12 get the hopper; then an overlay chest stacks on slot 9 and is the
		// one shown there.
		gui.addPanel(new UIRegion(0, 1, 3, 1), new UIPanel(Icon.of(Material.HOPPER, "base")));
		gui.addPanel(UILoc.of(0, 1), new UIPanel(Icon.of(Material.CHEST, "top")), GUI.AddMode.Overlay);
		// Skip mode over slots 12 to 14 leaves the hopper on 12 and the compass on 13, and fills
		// only 14.
		gui.addPanel(new UIRegion(3, 1, 5, 1), new UIPanel(Icon.of(Material.FEATHER, "skip")), GUI.AddMode.Skip);
		UIPanel gone = gui.addPanel(UILoc.of(7, 1), new UIPanel(Icon.of(Material.FEATHER, "gone")));
		gui.removePanel(gone);
		gui.removeIcon(2);
		gui.setTitle("Shop 2");
		// Slot 9 holds the hopper and the overlaid chest; the panel removed from 16 and the icon
		// removed from 2 are gone.
		assertEquals(2, gui.getSlot(9).panels.size());

		Player p = new Player("Alex");
		// Two rounds show that closing a view leaves the template able to open again with the same
		// contents.
		for (int round = 0; round < 2; round++) {
			gui.open(p);
			assertEquals("Shop 2", p.getOpenInventory().getTitle());
			assertEquals(27, p.getOpenInventory().getTopInventory().getSize());
			assertEquals(Material.BOOK, type(p, 0));
			assertEquals(Material.TORCH, type(p, 1));
			assertNull(type(p, 2));
			assertEquals(Material.CHEST, type(p, 9));
			assertEquals(Material.HOPPER, type(p, 12));
			assertEquals(Material.COMPASS, type(p, 13));
			assertEquals(Material.FEATHER, type(p, 14));
			assertNull(type(p, 16));
			p.closeInventory();
		}
	}

	@Test
	void ownCopyLeavesTheTemplateAlone() {
		GUI gui = new GUI("Copy", 9);
		gui.setIcon(0, Material.STONE, "s");
		// Passing true opens the view over its own copy, so its edits leave the template's slots
		// unchanged.
		ActiveGUI view = gui.open(new Player("Alex"), true);
		view.setIcon(1, Material.BOOK, "b");
		view.removeIcon(0);
		assertTrue(gui.getSlot(1).panels.isEmpty());
		assertEquals(1, gui.getSlot(0).panels.size());
	}

	@Test
	void sameSizeReusesTheWindowOtherSizeOpensANewOne() {
		Player p = new Player("Alex");
		GUI a = new GUI("A", 27);
		a.setIcon(0, Material.STONE, "a");
		GUI b = new GUI("B", 27);
		b.setIcon(1, Material.BOOK, "b");
		ActiveGUI replaced = a.open(p);
		Inventory window = p.getOpenInventory().getTopInventory();
		b.open(p);
		// Opening B over A's 27-slot window disposes A's view but keeps the window, retitling it
		// and replacing its contents, so A's stone is gone.
		assertTrue(replaced.isDisposed);
		assertSame(window, p.getOpenInventory().getTopInventory());
		assertEquals("B", p.getOpenInventory().getTitle());
		assertNull(type(p, 0));
		assertEquals(Material.BOOK, type(p, 1));
		// A nine-slot GUI needs a new window, and the old window loses its viewer.
		new GUI("C", 9).open(p);
		assertNotSame(window, p.getOpenInventory().getTopInventory());
		assertEquals("C", p.getOpenInventory().getTitle());
		assertTrue(window.getViewers().isEmpty());
	}

	@Test
	void liveViewChangesReachEveryViewer() {
		List<String> log = new ArrayList<>();
		ActiveGUI view = ActiveGUI.create("Live", 9);
		view.setIcon(0, Material.STONE, "s");
		view.setCloseListener(e -> log.add("close"));
		Player a = new Player("A"), b = new Player("B");
		view.open(a);
		view.open(b);
		// Title changes reach both viewers at once.
		view.setTitle("New");
		assertEquals("New", a.getOpenInventory().getTitle());
		assertEquals("New", b.getOpenInventory().getTitle());

		UIPanel book = view.addPanel(UILoc.of(1), new UIPanel(Icon.of(Material.BOOK, "b")));
		// Added panels appear only after render; rendering for A also updates B, because both
		// share the view's inventory.
		view.render(a);
		assertEquals(Material.BOOK, type(b, 1));
		view.removePanel(book);
		view.removeIcon(0);
		assertTrue(view.getIconSlotContainer().getSlot(1).panels.isEmpty());
		assertTrue(view.getIconSlotContainer().getSlot(0).panels.isEmpty());
		a.closeInventory();
		assertTrue(log.isEmpty());
		// As with a template view, the close listener waits for the last viewer, whose close also
		// disposes the view.
		b.closeInventory();
		assertEquals(List.of("close"), log);
		assertTrue(view.isDisposed);
	}
}
