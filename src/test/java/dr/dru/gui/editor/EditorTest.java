/*
 * Walks a player through the GUI editor by slot clicks: switching pages, placing icons, attaching
 * actions, previewing the result, and saving and loading it. It also checks that click actions
 * close the window and run commands a tick later. Command runs are detected by reading what was
 * printed to System.out.
 */
package dr.dru.gui.editor;

import static org.junit.jupiter.api.Assertions.*;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.GUI;
import dr.dru.gui.GUILib;
import dr.dru.gui.component.panel.UIPanel;
import dr.dru.gui.editor.action.UIClickAction;
import dr.dru.gui.editor.action.UIClickAction.UIAction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EditorTest {
	/**
	 * Shared by all tests; asserts search its whole text, so lines printed by earlier tests remain
	 * in it.
	 */
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final Player p = new Player("Steve");

	@BeforeAll
	static void start() {
		GUILib.register(new JavaPlugin("Test") {});
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	String title() {
		return p.getOpenInventory().getTitle();
	}

	Material type(int slot) {
		ItemStack item = p.getOpenInventory().getTopInventory().getItem(slot);
		return item == null ? null : item.getType();
	}

	void click(int... slots) {
		for (int slot : slots)
			p.click(slot, ClickType.LEFT);
	}

	/**
	 * Places an item by holding it on the cursor for one left click, then empties the cursor.
	 */
	void clickWith(Material cursor, int slot) {
		p.setItemOnCursor(new ItemStack(cursor));
		click(slot);
		p.setItemOnCursor(null);
	}

	@Test
	void actionsCloseAndRunCommandsNextTick() {
		ActiveGUI view = new GUI("A", 9).open(p);
		// RunCommand waits a tick, then closes the window and runs the command as the player, with
		// @s replaced by the player's name.
		new UIClickAction(UIAction.RunCommand, "heal @s").run(view, p);
		assertEquals(InventoryType.CHEST, p.getOpenInventory().getType());
		Bukkit.getScheduler().tick();
		assertEquals(InventoryType.CRAFTING, p.getOpenInventory().getType());
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("Steve issued server command: /heal Steve"));

		view = new GUI("B", 9).open(p);
		new UIClickAction(UIAction.CloseGUI).run(view, p);
		// RunCommandAdmin runs as the console, and no broadcast line is printed.
		new UIClickAction(UIAction.RunCommandAdmin, "give @s 1").run(view, p);
		Bukkit.getScheduler().tick();
		assertEquals(InventoryType.CRAFTING, p.getOpenInventory().getType());
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("CONSOLE issued server command: /give Steve 1"));
		assertFalse(out.toString(StandardCharsets.UTF_8).contains("[broadcast]"));
	}

	@Test
	void pagesContentAndEventsWorkInPreviewAndSurviveSaving() {
		GUIEditor editor = new GUIEditor();
		GUI page1 = editor.getGUI(0);
		editor.edit(p);
		// The page window shows a book at 10 and a feather at 11; clicking 11 goes to page two and
		// clicking 10 goes back.
		assertEquals(Material.BOOK, type(10));
		assertEquals(Material.FEATHER, type(11));
		click(11);
		assertEquals("頁面設定 - 客製化選單 第2頁", title());
		editor.edit(p);
		click(10);
		assertEquals("頁面設定 - 客製化選單 第1頁", title());

		// Slot 23 opens the page's content editor, and items placed there are written straight
		// into page1.
		click(23);
		assertEquals("編輯內容 - 客製化選單 第1頁", title());
		assertEquals(Material.COMPASS, type(13));
		clickWith(Material.TORCH, 4);
		assertEquals(Material.TORCH, page1.getSlot(4).panels.get(0).icon.getItemStack(p).getType());
		// After the content editor closes, the page window returns on the next tick.
		p.closeInventory();
		Bukkit.getScheduler().tick();
		assertEquals("頁面設定 - 客製化選單 第1頁", title());

		// Clicking slot 4 in the content editor opens that slot's icon window, which shows the
		// icon at 22; an item placed on 20 becomes the new icon.
		click(23, 4);
		assertEquals(Material.TORCH, type(22));
		clickWith(Material.ENDER_PEARL, 20);
		assertEquals(Material.ENDER_PEARL, type(22));
		assertEquals(Material.ENDER_PEARL, page1.getSlot(4).panels.get(0).icon.getItemStack(p).getType());
		// This click path leaves the compass panel on slot 13 with a player command, and slot 13
		// itself with a close action, as the asserts record.
		click(30, 20, 11, 49, 13, 30, 22, 24);
		UIPanel compass = page1.getSlot(13).panels.get(0);
		assertEquals(List.of(new UIClickAction(UIAction.RunCommand, "say test 1235676")), compass.actions);
		assertEquals(List.of(new UIClickAction(UIAction.CloseGUI)), page1.getSlot(13).actions);

		// Preview opens page 0 with its actions live, so clicking the compass closes the window
		// and runs the command.
		editor.preview(p, 0);
		click(13);
		Bukkit.getScheduler().tick();
		assertEquals(InventoryType.CRAFTING, p.getOpenInventory().getType());
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("Steve issued server command: /say test 1235676"));
		editor.preview(p, 0);
		assertEquals(Material.COMPASS, type(13));
		// Slot 4 carries a TurnPage action with 1, which opens the page at index 1.
		click(4);
		assertEquals("客製化選單 第2頁", title());
		p.closeInventory();
		editor.preview(p, 1);
		assertEquals(Material.COMPASS, type(13));

		// save and load round-trip titles, icons, and both panel and slot actions; unreadable
		// bytes make load return null.
		GUIEditor loaded = GUIEditor.load(editor.save());
		assertEquals("客製化選單 第2頁", loaded.getGUI(1).getTitle());
		assertEquals(Material.ENDER_PEARL, loaded.getGUI(0).getSlot(4).panels.get(0).icon.getItemStack(p).getType());
		assertEquals(compass.actions, loaded.getGUI(0).getSlot(13).panels.get(0).actions);
		assertEquals(List.of(new UIClickAction(UIAction.TurnPage, "1")), loaded.getGUI(0).getSlot(4).panels.get(0).actions);
		assertEquals(page1.getSlot(13).actions, loaded.getGUI(0).getSlot(13).actions);
		assertNull(GUIEditor.load(new byte[] { 1, 2, 3 }));
	}
}
