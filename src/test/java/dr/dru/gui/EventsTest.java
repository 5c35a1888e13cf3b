/*
 * Exercises how an open GUI handles input and its end of life. It checks the order in which slot,
 * GUI and panel handlers fire, and which clicks in the window or in the player's own inventory are
 * cancelled. It checks how drags touching the window are replayed as clicks a tick later, and when
 * views are disposed. Each test opens a GUI for named players and drives it through their click,
 * drag and closeInventory calls.
 */
package dr.dru.gui;

import static org.junit.jupiter.api.Assertions.*;

import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.panel.UIPanel;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.editor.action.UIClickAction;
import dr.dru.gui.listener.event.PanelClickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EventsTest {
	@BeforeAll
	static void start() {
		// Registering hooks the library's listener; RegisterTest shows that without it, clicks are
		// not cancelled.
		GUILib.register(new JavaPlugin("Test") {});
	}

	static UIClickAction recorder(List<String> log, String name) {
		// The CloseGUI kind is never acted on, because run is replaced by a log entry under the
		// given name.
		return new UIClickAction(UIClickAction.UIAction.CloseGUI) {
			@Override
			public void run(ActiveGUI gui, Player p) {
				log.add(name);
			}
		};
	}

	@Test
	void guiClickRunsInOrderAndPanelItemsStay() {
		List<String> log = new ArrayList<>();
		GUI gui = new GUI("Order", 9);
		UIPanel panel = gui.addPanel(UILoc.of(0), new UIPanel(Icon.of(Material.STONE, "s")) {
			@Override
			public void onClick(ActiveGUI g, InventoryClickEvent e, IconSlot slot) {
				log.add("onClick");
				super.onClick(g, e, slot);
			}
		});
		panel.setClickListener(e -> log.add("listener"));
		panel.addAction(recorder(log, "action"));
		gui.getSlot(0).addAction(recorder(log, "slot action"));
		gui.setGlobalClickListener(e -> log.add("global"));
		Player p = new Player("Alex");
		gui.open(p);
		Inventory top = p.getOpenInventory().getTopInventory();

		assertTrue(p.click(0, ClickType.LEFT).isCancelled());
		// Slot actions run first, then the GUI-wide listener, then the panel's onClick, whose
		// super call runs the panel's listener before its actions.
		assertEquals(List.of("slot action", "global", "onClick", "listener", "action"), log);
		assertEquals(Material.STONE, top.getItem(0).getType());
		assertNull(p.getItemOnCursor());

		// An item on the cursor cannot be dropped into an empty window slot either.
		p.setItemOnCursor(new ItemStack(Material.TORCH));
		assertTrue(p.click(5, ClickType.LEFT).isCancelled());
		assertNull(top.getItem(5));
	}

	@Test
	void ownInventoryClicksPassButShiftAndCollectAreStopped() {
		GUI gui = new GUI("Own", 9);
		gui.setIcon(0, Material.STONE, "s");
		Player p = new Player("Alex");
		p.getInventory().setItem(0, new ItemStack(Material.TORCH));
		gui.open(p);
		// Slot 9 lies past the nine-slot window, in the player's own inventory. Shift-click and
		// double-click are stopped because they move items into the window or gather items from
		// it, while a plain left click lifts the torch.
		assertTrue(p.click(9, ClickType.SHIFT_LEFT).isCancelled());
		assertTrue(p.click(9, ClickType.DOUBLE_CLICK).isCancelled());
		assertFalse(p.click(9, ClickType.LEFT).isCancelled());
		assertEquals(Material.TORCH, p.getItemOnCursor().getType());
		p.click(9, ClickType.LEFT);

		gui.enableShift = true;
		gui.open(p);
		assertFalse(p.click(9, ClickType.SHIFT_LEFT).isCancelled());
		// With enableShift set, the shift-click goes through and the torch lands in window slot 1,
		// the first free slot, since slot 0 holds the stone.
		assertEquals(Material.TORCH, p.getOpenInventory().getTopInventory().getItem(1).getType());
	}

	@Test
	void dragOverTheGuiIsCancelledAndReplayedNextTick() {
		List<PanelClickEvent> clicks = new ArrayList<>();
		GUI gui = new GUI("Drag", 9);
		gui.setIcon(0, Material.STONE, "s").setClickListener(clicks::add);
		gui.<UIPanel>addPanel(UILoc.of(0), new UIPanel(Icon.of(Material.STONE, "t")), GUI.AddMode.Overlay).setClickListener(clicks::add);
		Player p = new Player("Alex");
		gui.open(p);
		p.setItemOnCursor(new ItemStack(Material.TORCH, 2));

		// Slot 0 is in the window and slot 10 is in the player's inventory; touching one window
		// slot cancels the whole drag, so neither place gets a torch.
		assertTrue(p.drag(Map.of(0, new ItemStack(Material.TORCH), 10, new ItemStack(Material.TORCH))).isCancelled());
		assertEquals(Material.STONE, p.getOpenInventory().getTopInventory().getItem(0).getType());
		assertNull(p.getInventory().getItem(1));
		assertTrue(clicks.isEmpty());
		Bukkit.getScheduler().tick();
		// The tick replays the drag as a click on slot 0 that reaches both stacked panels; a torch
		// on the cursor over the stone makes it a swap.
		assertEquals(2, clicks.size());
		assertNotSame(clicks.get(0).panel, clicks.get(1).panel);
		assertEquals(InventoryAction.SWAP_WITH_CURSOR, clicks.get(0).inventoryClickEvent.getAction());

		// A drag that stays in the player's inventory is left alone.
		assertFalse(p.drag(Map.of(10, new ItemStack(Material.TORCH))).isCancelled());
		assertEquals(Material.TORCH, p.getInventory().getItem(1).getType());
	}

	@Test
	void lastViewerClosingDisposesUnlessGlobal() {
		List<String> log = new ArrayList<>();
		GUI gui = new GUI("Close", 9);
		gui.addPanel(UILoc.of(0), new UIPanel(Icon.of(Material.STONE, "s")) {
			@Override
			protected void onDispose(ActiveGUI g, Player p) {
				log.add("panel");
			}
		});
		gui.setCloseListener(e -> log.add("close"));
		gui.setDisposeListener(e -> log.add("dispose"));
		Player a = new Player("A"), b = new Player("B");
		ActiveGUI view = gui.open(a);
		view.open(b);
		a.closeInventory();
		assertTrue(log.isEmpty());
		b.closeInventory();
		// The last viewer's close fires the close listener, then the dispose listener, then each
		// panel's onDispose, and removes the inventory's lookup entry.
		assertEquals(List.of("close", "dispose", "panel"), log);
		assertTrue(view.isDisposed);
		assertNull(ActiveGUI.get(view.getInventory()));

		log.clear();
		ActiveGUI global = gui.open(a);
		// A global view survives its last viewer closing; only the close listener runs.
		global.isGlobal = true;
		a.closeInventory();
		assertEquals(List.of("close"), log);
		assertFalse(global.isDisposed);

		ActiveGUI shared = gui.open(a);
		shared.open(b);
		ActiveGUI.disposeAll();
		assertTrue(global.isDisposed && shared.isDisposed);
		// disposeAll also ends global views and closes their windows, which leaves the player in
		// their own CRAFTING view.
		assertEquals(InventoryType.CRAFTING, a.getOpenInventory().getType());
	}

	@Test
	void anyPluginDisableDisposesAllViews() {
		JavaPlugin other = new JavaPlugin("Other") {};
		Bukkit.getPluginManager().enablePlugin(other);
		ActiveGUI view = new GUI("X", 9).open(new Player("Alex"));
		// Disabling any plugin, not only the registering one, disposes every open view.
		Bukkit.getPluginManager().disablePlugin(other);
		assertTrue(view.isDisposed);
	}
}
