/*
 * Keeps one open, player-facing instance of a menu: it owns a Bukkit inventory, a grid of icon
 * slots whose panels produce the items, and the click, close and dispose listeners. A view is
 * built either from a title and size or from a GUI template. Every live view is stored in a static
 * map keyed by its inventory, so get can map an inventory back to its view. A view is opened,
 * rendered slot by slot, optionally retitled, and finally disposed, which drops it from the map
 * and clears its inventory reference.
 */
package dr.dru.gui;

import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.IconSlotContainer;
import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.panel.UIPanel;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.component.position.UIRegion;
import dr.dru.gui.editor.GUIEditor;
import dr.dru.gui.listener.GUIListener;
import dr.dru.gui.listener.event.GUICloseEvent;
import dr.dru.gui.listener.event.GUIDisposeEvent;
import dr.dru.gui.listener.event.PanelClickEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import me.matsubara.roulette.util.InventoryUpdate;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ActiveGUI {
	/**
	 * Keyed by inventory instance. When open reuses a window, the view moves to that window's key.
	 */
	private static HashMap<Inventory, ActiveGUI> actives = new HashMap<Inventory, ActiveGUI>();
	public GUIListener<PanelClickEvent> globalClickListener;
	public GUIListener<GUICloseEvent> closeListener;
	public GUIListener<GUIDisposeEvent> disposeListener;
	/**
	 * isDisposed starts false and is set only by dispose(Player); once it is true, open and
	 * dispose return at once.
	 */
	public boolean isGlobal = false, isDisposed;
	public boolean enableShift = false;
	public final int size;
	
	private GUI template;
	private String title;
	private Inventory inventory;
	private IconSlotContainer icons;
	/**
	 * Set at the end of each open; dispose() passes it on, so a view that was never opened
	 * disposes with a null player.
	 */
	private Player lastViewer;
	public GUIEditor belongEditor;
	
	/**
	 * The new inventory is registered in actives before onStart runs, so get can already find the
	 * view while the callback configures it.
	 */
	private ActiveGUI(String title, int size, Consumer<ActiveGUI> onStart) {
		this.title = title;
		this.size = size;
		
		icons = new IconSlotContainer(size);
		inventory = Bukkit.createInventory(null, size, title);
		actives.put(inventory, this);
		
		if(onStart != null) onStart.accept(this);
	}
	
	public static ActiveGUI create(String title, int size) {
		return new ActiveGUI(title, size, null);
	}
	
	/**
	 * Title, listeners and the shift flag are copied here, so later changes to the GUI do not
	 * reach this view. With clone false the slot container is the template's own object, so panels
	 * added here also change the GUI. Size comes from that container rather than from the GUI's
	 * size field.
	 */
	public ActiveGUI(GUI gui, Consumer<ActiveGUI> onStart, boolean clone) {
		template = gui;
		title = template.title;
		if(clone)
			icons = template.icons.clone();
		else
			icons = template.icons;
		size = template.icons.getSize();
		globalClickListener = template.globalClickListener;
		closeListener = template.closeListener;
		disposeListener = template.disposeListener;
		enableShift = template.enableShift;
		inventory = Bukkit.createInventory(null, size, title);
		actives.put(inventory, this);
		
		if(onStart != null) onStart.accept(this);
	}
	
	public static ActiveGUI get(Inventory inv) {
		return actives.get(inv);
	}
	
	/**
	 * The values are copied first because each dispose removes its entry from actives, and that
	 * would disturb iteration over the live map.
	 */
	public static void disposeAll() {
		List<ActiveGUI> ds = new ArrayList<ActiveGUI>();
		ds.addAll(actives.values());
		ds.forEach(d -> d.dispose());
	}
	
	/**
	 * Either adopts the player's current top inventory or opens this view's own one, and both
	 * paths render every slot.
	 */
	public void open(Player p) {
		if(isDisposed) return;
		Inventory inv = p.getOpenInventory().getTopInventory();
		
		// Reuse the player's open GUI inventory when it has the same size and no other viewers
		ActiveGUI opening = ActiveGUI.get(inv);
		if(opening != null
				&& inv.getViewers().size() <= 1
				&& opening.size == size) {
			// The replaced view is disposed, and this view's own inventory leaves the map.
			if(opening != this) opening.dispose(p);
			actives.remove(inventory);
			inventory = inv;
			actives.put(inv, this);
			// Clearing is needed because render only writes slots whose panels yield an item, so
			// items left by the replaced view would otherwise stay.
			inv.clear();
			// Pushes this view's title to the reused window, which still shows the replaced view's
			// title.
			setTitle(title);
			render(p);
		}
		else {
			render(p);
			p.openInventory(inventory);
		}
		lastViewer = p;
	}
	
	/**
	 * Disposes on behalf of the last player who opened the view; with a null lastViewer, every
	 * viewer's inventory is closed.
	 */
	public void dispose() {
		dispose(lastViewer);
	}
	
	/**
	 * The listener and then each panel's dispose run before isDisposed is set, so they still see a
	 * live view. Any later call returns early. The slots are left alone, as a view that is not a
	 * clone shares them with its GUI. Because inventory becomes null afterwards, getInventory
	 * returns null and no render or setTitle should follow.
	 */
	public void dispose(Player player) {
		if(isDisposed) return;
		if(disposeListener != null) disposeListener.run(new GUIDisposeEvent(this, player));
		// A panel over several slots is disposed once.
		icons.getSlots().stream().flatMap(s -> s.panels.stream()).distinct().forEach(p -> {
			p.dispose(this, player, false);
		});
		isDisposed = true;
		actives.remove(inventory);
		
		// Viewers are collected before inventory is nulled. The given player is left open, which
		// lets open hand that player's window to the new view.
		Set<Player> viewers = inventory.getViewers().stream().map(p -> (Player)p).collect(Collectors.toSet());
		inventory = null;
		viewers.forEach(p -> {
			if(player != p) p.closeInventory();
		});
	}
	
	public Inventory getInventory() {
		return inventory;
	}
	
	public void render(Player renderer) {
		icons.getSlots().forEach(slot -> render(renderer, slot));
	}
	
	/**
	 * Each panel of the slot is asked in list order, and every non-null item is written to the
	 * same inventory position, so the last panel that yields an item decides what shows. Example:
	 * with Overlay panels A then B that both render, B's item is the one that stays.
	 */
	public void render(Player renderer, IconSlot slot) {
		slot.panels.forEach(p -> {
			IIcon icon = p.render(this, slot);
			if(icon != null) {
				ItemStack render = icon.getItemStack(renderer);
				if(render != null) inventory.setItem(slot.loc.toInvLoc(), render);
			}
		});
	}
	
	public void render(Player renderer, UILoc loc) {
		render(renderer, icons.getSlot(loc));
	}
	
	/**
	 * Re-renders every location in the region the panel was last added with, including slots where
	 * Skip left it out.
	 */
	public void render(Player renderer, UIPanel panel) {
		panel.getScale().getLocs().forEachRemaining(s -> render(renderer, s));
	}
	
	public IconSlotContainer getIconSlotContainer() {
		return icons;
	}
	
	/**
	 * Stores the title and passes it, with each current viewer, to
	 * InventoryUpdate.updateInventory.
	 */
	public void setTitle(String newTitle) {
		this.title = newTitle;
		inventory.getViewers().forEach(p -> {
			InventoryUpdate.updateInventory((Player) p, title);
		});
	}
	
	@SuppressWarnings("unchecked")
	public <T> T addPanel(UIRegion region, UIPanel panel, GUI.AddMode mode) {
		switch(mode) {
			case Override:
				region.getLocs().forEachRemaining(loc -> {
					IconSlot is = icons.getSlot(loc);
					if(!is.panels.isEmpty()) is.panels.clear();
					is.panels.add(panel);
				});
				break;
			case Overlay:
				region.getLocs().forEachRemaining(loc -> {
					IconSlot is = icons.getSlot(loc);
					is.panels.add(panel);
				});
				break;
			case Skip:
				region.getLocs().forEachRemaining(loc -> {
					IconSlot is = icons.getSlot(loc);
					if(is.panels.isEmpty()) is.panels.add(panel);
				});
				break;
		}
		panel.setScale(region);
		return (T) panel;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T addPanel(UIRegion region, UIPanel panel) {
		addPanel(region, panel, GUI.AddMode.Override);
		return (T) panel;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T addPanel(UILoc loc, UIPanel panel) {
		addPanel(UIRegion.single(loc), panel, GUI.AddMode.Override);
		return (T) panel;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T addPanel(UILoc loc, UIPanel panel, GUI.AddMode mode) {
		addPanel(UIRegion.single(loc), panel, mode);
		return (T) panel;
	}
	
	/**
	 * Only edits the slot lists. The item already in the inventory stays, and re-rendering an
	 * emptied slot writes nothing over it.
	 */
	public void removePanel(UIPanel panel) {
		panel.getScale().getLocs().forEachRemaining(loc -> {
			icons.getSlot(loc).panels.remove(panel);
		});
	}
	
	public UIPanel setIcon(int slot, ItemStack item) {
		return setIcon(slot, Icon.of(item));
	}
	
	/**
	 * Adds with Override, so any panels already at that slot are dropped from it.
	 */
	public UIPanel setIcon(int slot, IIcon icon) {
		UIPanel p = new UIPanel(icon);
		addPanel(UIRegion.single(UILoc.of(slot)), p);
		return p;
	}
	
	/**
	 * Converts the location to a raw inventory index and back through UILoc.of.
	 */
	public UIPanel setIcon(UILoc slot, IIcon icon) {
		return setIcon(slot.toInvLoc(), icon);
	}
	
	public void removeIcon(int slot) {
		icons.remove(UILoc.of(slot));
	}
	
	/**
	 * Lore is applied only when non-empty, and the amount is set after the meta is stored.
	 */
	public UIPanel setIcon(int slot, Material display, String name, int amount, List<String> lore) {
		ItemStack item = new ItemStack(display);
        ItemMeta im = item.getItemMeta();
        im.setDisplayName(name);
        if(!lore.isEmpty()) im.setLore(lore);
        item.setItemMeta(im);
        item.setAmount(amount);
        return setIcon(slot, item);
	}
	
	public UIPanel setIcon(int slot, Material display, String name, int amount, String... lore) {
		return setIcon(slot, display, name, amount, Arrays.asList(lore));
	}
	
	public UIPanel setIcon(int slot, Material display, String name, int amount) {
		return setIcon(slot, display, name, amount, Arrays.asList());
	}
	
	public UIPanel setIcon(int slot, Material display, String name) {
		return setIcon(slot, display, name, 1);
	}
	
	public void setGlobalClickListener(Consumer<PanelClickEvent> e) {
		globalClickListener = new GUIListener<PanelClickEvent>(e);
	}
	
	public void setCloseListener(Consumer<GUICloseEvent> e) {
		closeListener = new GUIListener<GUICloseEvent>(e);
	}
	
	public void setDisposeListener(Consumer<GUIDisposeEvent> e) {
		disposeListener = new GUIListener<GUIDisposeEvent>(e);
	}
}
