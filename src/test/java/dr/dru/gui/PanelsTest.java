/*
 * Drives each panel kind through a real open and real clicks: border edges, a button, a toggle, a
 * clamped number lever, a progress bar, a paged icon list and a showcase that accepts items. JUnit
 * makes a new instance for every test method, so each test gets a fresh player. The item helper
 * reads that player's current top window.
 */
package dr.dru.gui;

import static org.junit.jupiter.api.Assertions.*;

import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.icon.VoidIcon;
import dr.dru.gui.component.panel.BorderPanel;
import dr.dru.gui.component.panel.ButtonPanel;
import dr.dru.gui.component.panel.IconListPanel;
import dr.dru.gui.component.panel.IntegerLeverPanel;
import dr.dru.gui.component.panel.ProgressBarPanel;
import dr.dru.gui.component.panel.ShowcasePanel;
import dr.dru.gui.component.panel.TogglePanel;
import dr.dru.gui.component.panel.UIPanel;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.component.position.UIRegion;
import dr.dru.gui.listener.event.ShowcaseChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PanelsTest {
	@BeforeAll
	static void start() {
		GUILib.register(new JavaPlugin("Test") {});
	}

	Player p = new Player("Alex");

	ItemStack item(int slot) {
		return p.getOpenInventory().getTopInventory().getItem(slot);
	}

	@Test
	void borderDrawsOnlyTheEdgeOfItsRegion() {
		GUI gui = new GUI("Border", 27);
		// Region (2,0)-(6,2) spans slots 2-6, 11-15 and 20-24. Its edge is the top and bottom rows
		// plus 11 and 15, which leaves 12 to 14 empty, and slots outside it such as 0, 9 and 17
		// stay empty too.
		gui.addPanel(new UIRegion(2, 0, 6, 2), new BorderPanel(Icon.of(Material.STONE, " ")));
		gui.open(p);
		for (int slot : new int[] { 2, 6, 11, 15, 20, 24, 4 })
			assertNotNull(item(slot), "edge slot " + slot);
		for (int slot : new int[] { 12, 13, 14, 0, 9, 17 })
			assertNull(item(slot), "slot " + slot);
	}

	@Test
	void buttonGetsItsPanelAndKeepsItsItem() {
		List<ButtonPanel> clicked = new ArrayList<>();
		GUI gui = new GUI("Button", 9);
		// The click event's panel is the ButtonPanel itself, and the cancelled click leaves the
		// button in place.
		ButtonPanel button = gui.addPanel(UILoc.of(0), new ButtonPanel(Icon.of(Material.STONE_BUTTON, "b"), e -> clicked.add(e.panel)));
		gui.open(p);
		assertTrue(p.click(0, ClickType.LEFT).isCancelled());
		assertEquals(List.of(button), clicked);
		assertEquals(Material.STONE_BUTTON, item(0).getType());
	}

	@Test
	void toggleFlipsAndShowsItsState() {
		GUI gui = new GUI("Toggle", 9);
		TogglePanel toggle = gui.addPanel(UILoc.of(0), new TogglePanel());
		gui.open(p);
		assertEquals(List.of("status: \u00a7c關閉"), item(0).getItemMeta().getLore());
		// Left and right clicks both flip the toggle; when on, it shows an emerald block and the
		// other lore line.
		p.click(0, ClickType.LEFT);
		assertTrue(toggle.isCheck);
		assertEquals(Material.EMERALD_BLOCK, item(0).getType());
		assertEquals(List.of("status: \u00a7a開啟"), item(0).getItemMeta().getLore());
		p.click(0, ClickType.RIGHT);
		assertEquals(List.of("status: \u00a7c關閉"), item(0).getItemMeta().getLore());
	}

	@Test
	void leverStepsClampsAndShowsTheValue() {
		List<Integer> changes = new ArrayList<>();
		GUI gui = new GUI("Lever", 9);
		IntegerLeverPanel lever = gui.addPanel(UILoc.of(0),
				new IntegerLeverPanel(Icon.of(Material.STONE, "Value: {0}", 1), 50, 0, 60, 10, changes::add));
		gui.open(p);
		assertEquals("Value: 50", item(0).getItemMeta().getDisplayName());
		p.click(0, ClickType.RIGHT);
		assertEquals("Value: 51", item(0).getItemMeta().getDisplayName());
		p.click(0, ClickType.SHIFT_LEFT);
		assertEquals("Value: 41", item(0).getItemMeta().getDisplayName());
		p.click(0, ClickType.SHIFT_RIGHT);
		p.click(0, ClickType.SHIFT_RIGHT);
		// 51 plus 10 is 61, which is clamped to 60; the listener is still handed each value the
		// lever reaches.
		assertEquals("Value: 60", item(0).getItemMeta().getDisplayName());
		// The Left direction reverses the buttons: a right click goes from 60 to 59, then six
		// shift-rights give 49, 39, 29, 19, 9 and clamp at 0.
		lever.direction = IntegerLeverPanel.LeverDirection.Left;
		p.click(0, ClickType.RIGHT);
		p.click(0, ClickType.SHIFT_RIGHT);
		p.click(0, ClickType.SHIFT_RIGHT);
		p.click(0, ClickType.SHIFT_RIGHT);
		p.click(0, ClickType.SHIFT_RIGHT);
		p.click(0, ClickType.SHIFT_RIGHT);
		p.click(0, ClickType.SHIFT_RIGHT);
		assertEquals(List.of(51, 41, 51, 60, 59, 49, 39, 29, 19, 9, 0), changes);
		assertEquals("Value: 0", item(0).getItemMeta().getDisplayName());
	}

	@Test
	void progressBarFillsItsShareOfTheRegion() {
		GUI gui = new GUI("Bar", 9);
		ProgressBarPanel bar = gui.addPanel(new UIRegion(0, 0, 8, 0),
				new ProgressBarPanel(Icon.of(Material.STONE, "bg"), Icon.of(Material.EMERALD_BLOCK, "p")));
		ActiveGUI view = gui.open(p);
		for (double progress : new double[] { 0, 0.5, 1 }) {
			bar.progress = progress;
			// A change to progress needs a render before the window shows it.
			view.render(p);
			StringBuilder row = new StringBuilder();
			for (int slot = 0; slot < 9; slot++)
				row.append(item(slot).getType() == Material.EMERALD_BLOCK ? '#' : '.');
			// Half of nine slots fills four, so the odd half slot is not rounded up.
			assertEquals(progress == 0 ? "........." : progress == 1 ? "#########" : "####.....", row.toString());
		}
	}

	@Test
	void iconListPagesWrapAndMapSlotsToIndexes() {
		List<IIcon> icons = new ArrayList<>();
		for (int i = 0; i < 5; i++)
			icons.add(Icon.of(Material.BOOK, "" + i));
		GUI gui = new GUI("List", 27);
		// Region (1,1)-(2,2) is slots 10, 11, 19 and 20, four per page, so five icons take two
		// pages and page two shows icon 4 with background in the rest.
		IconListPanel list = gui.addPanel(new UIRegion(1, 1, 2, 2), new IconListPanel(icons, Icon.of(Material.STONE, "bg")));
		IconListPanel empty = gui.addPanel(UILoc.of(0), new IconListPanel(new ArrayList<IIcon>(), Icon.of(Material.STONE, "bg")));
		ActiveGUI view = gui.open(p);
		assertEquals("0 1 2 3", item(10).getItemMeta().getDisplayName() + " " + item(11).getItemMeta().getDisplayName() + " "
				+ item(19).getItemMeta().getDisplayName() + " " + item(20).getItemMeta().getDisplayName());
		list.turnPage(view, p, 1);
		assertEquals("4", item(10).getItemMeta().getDisplayName());
		assertEquals(Material.STONE, item(11).getType());
		// Slot 20 is the fourth cell, index 3; adding four for the earlier page gives 7.
		assertEquals(7, list.getClickedIndex(UILoc.of(20)));
		list.turnPage(view, p, 1);
		// Pages are numbered from 1 and wrap: forward from page 2 goes to 1, and back from page 1
		// goes to 2.
		assertEquals(1, list.getPage());
		list.turnPage(view, p, -1);
		assertEquals(2, list.getPage());
		// Turning an empty list leaves its background drawn.
		empty.turnPage(view, p, -1);
		assertEquals(Material.STONE, item(0).getType());
	}

	@Test
	void showcaseReportsItsContentsAfterAClickAndOnDispose() {
		List<ShowcaseChangeEvent> events = new ArrayList<>();
		GUI gui = new GUI("Showcase", 9);
		ShowcasePanel showcase = gui.addPanel(new UIRegion(0, 0, 2, 0), new ShowcasePanel(new VoidIcon()));
		showcase.setOnChangeEvent(events::add);
		gui.open(p);
		p.setItemOnCursor(new ItemStack(Material.TORCH));
		// The showcase lets the item be placed but reports the change only on the next tick, and
		// reports once more, with its contents, when the view closes.
		assertFalse(p.click(0, ClickType.LEFT).isCancelled());
		assertTrue(events.isEmpty());
		Bukkit.getScheduler().tick();
		assertEquals(1, events.size());
		p.closeInventory();
		assertEquals(2, events.size());
		assertEquals(Material.TORCH, events.get(1).value.get(0).getItemStack(p).getType());

		// With interactable off, clicks are cancelled and the slot stays empty.
		showcase.interactable = false;
		gui.open(p);
		p.setItemOnCursor(new ItemStack(Material.TORCH));
		assertTrue(p.click(1, ClickType.LEFT).isCancelled());
		assertNull(item(1));
	}
}
