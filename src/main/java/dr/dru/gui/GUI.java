/*
 * Describes a reusable menu template: a title, a grid of icon slots holding panels, listeners and
 * a start callback, from which ActiveGUI views are built when a player opens it. Panels and icons
 * are placed here with the same Override, Overlay and Skip rules the views use. Each open builds a
 * new view unless globalGUI is set. That view copies the title, listeners and shift flag at that
 * moment and either shares or clones the slot container.
 */
package dr.dru.gui;

import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.IconSlotContainer;
import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.panel.UIPanel;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.component.position.UIRegion;
import dr.dru.gui.listener.GUIListener;
import dr.dru.gui.listener.event.GUICloseEvent;
import dr.dru.gui.listener.event.GUIDisposeEvent;
import dr.dru.gui.listener.event.PanelClickEvent;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI implements Serializable {
	private static final long serialVersionUID = 1L;

	String title;
	IconSlotContainer icons;
	ActiveGUI globalGUI;
	/**
	 * Passed to every view built by open and run at the end of that view's constructor.
	 */
	Consumer<ActiveGUI> onStart;
	public GUIListener<PanelClickEvent> globalClickListener;
	public GUIListener<GUICloseEvent> closeListener;
	public GUIListener<GUIDisposeEvent> disposeListener;
	public boolean enableShift;
	public final int size;
	
	public GUI(String title, int size) {
		this.title = title;
		
		this.size = size;
		
		icons = new IconSlotContainer(size);
	}
	
	public GUI(String title, int size, Consumer<ActiveGUI> onStart) {
		this(title, size);
		onStart(onStart);
	}
	
	public void onStart(Consumer<ActiveGUI> onStart) {
		this.onStart = onStart;
	}
	
	/**
	 * With clone false the view shares this template's slots, so panels it adds are seen by later
	 * opens. With clone true it works on the result of IconSlotContainer.clone.
	 */
	public ActiveGUI open(Player player, boolean clone) {
		ActiveGUI gui = globalGUI == null ?
				new ActiveGUI(this, onStart, clone) : globalGUI;
		gui.open(player);
		return gui;
	}
	
	public ActiveGUI open(Player player) {
		return open(player, false);
	}
	
	@SuppressWarnings("unchecked")
	public<T> T addPanel(UIRegion region, UIPanel panel, AddMode mode) {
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
	public<T> T addPanel(UIRegion region, UIPanel panel) {
		addPanel(region, panel, AddMode.Override);
		return (T) panel;
	}
	
	@SuppressWarnings("unchecked")
	public<T> T addPanel(UILoc loc, UIPanel panel) {
		addPanel(UIRegion.single(loc), panel, AddMode.Override);
		return (T) panel;
	}
	
	@SuppressWarnings("unchecked")
	public<T> T addPanel(UILoc loc, UIPanel panel, AddMode mode) {
		addPanel(UIRegion.single(loc), panel, mode);
		return (T) panel;
	}
	
	/**
	 * Removes the panel from each slot of its recorded scale; views built with clone false share
	 * this container and lose the panel too.
	 */
	public void removePanel(UIPanel panel) {
		panel.getScale().getLocs().forEachRemaining(loc -> icons.getSlot(loc).panels.remove(panel));
	}
	
	public UIPanel setIcon(int slot, ItemStack item) {
		return setIcon(slot, Icon.of(item));
	}
	
	public UIPanel setIcon(int slot, IIcon icon) {
		UIPanel p = new UIPanel(icon);
		addPanel(UIRegion.single(UILoc.of(slot)), p);
		return p;
	}
	
	public UIPanel setIcon(UILoc slot, IIcon icon) {
		return setIcon(slot.toInvLoc(), icon);
	}
	
	public void removeIcon(int slot) {
		icons.remove(UILoc.of(slot));
	}
	
	/**
	 * Builds an item with the name, the lore only when non-empty, and the amount, then places it
	 * at the slot with Override.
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
	
	public IconSlot getSlot(int slot) {
		return icons.getSlot(slot);
	}
	
	public IconSlot getSlot(UILoc slot) {
		return icons.getSlot(slot);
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
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Returns the stored title; views already built keep the title they copied.
	 */
	public String setTitle(String newTitle) {
		return this.title = newTitle;
	}
	
	/**
	 * Selects how addPanel treats a slot that already holds panels.
	 */
	public static enum AddMode {
		Override,
		Overlay,
		Skip;
	}
}
