/*
 * Showcase panel: shows a list of icons across its region and, when interactable, lets players
 * move items in and out, then reports the region's contents as a new icon list to a change
 * listener. Clicks schedule a check for the next server tick. That check compares the inventory
 * with the last snapshot and fires the listener only when they differ. Disposing forces one last
 * check.
 */
package dr.dru.gui.component.panel;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.GUILib;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.IIconList;
import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.icon.IconList;
import dr.dru.gui.component.icon.StatefulIconList;
import dr.dru.gui.component.icon.VoidIcon;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.listener.GUIListener;
import dr.dru.gui.listener.event.ShowcaseChangeEvent;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ShowcasePanel extends UIPanel  {

	public boolean interactable = true;	
	public GUIListener<ShowcaseChangeEvent> showcaseChangeEvent;
	public IIconList showcase;
	
	/**
	 * Snapshot of the whole inventory's contents from the last check; null makes the next check
	 * report.
	 */
	ItemStack[] recent;	
	
	public ShowcasePanel(StatefulIconList cases) {
		super(new VoidIcon());
		showcase = cases;
	}
	
	public ShowcasePanel(IIcon background) {
		super(background);
		showcase = StatefulIconList.fromIconList(Arrays.asList(new IIcon[0]));
	}
	
	public ShowcasePanel(StatefulIconList cases, IIcon background) {
		this(background);
		showcase = cases;
	}
	
	public ShowcasePanel(StatefulIconList cases, IIcon background,Consumer<ShowcaseChangeEvent> changeEvent) {
		this(cases,background);
		setOnChangeEvent(changeEvent);
	}
	
	public ShowcasePanel(StatefulIconList cases,Consumer<ShowcaseChangeEvent> changeEvent) {
		this(cases);
		setOnChangeEvent(changeEvent);
	}
	
	public ShowcasePanel(List<IIcon> cases) {
		this(StatefulIconList.fromIconList(cases));
	}
	
	public ShowcasePanel(List<IIcon> cases, IIcon background) {
		this(StatefulIconList.fromIconList(cases),background);
	}
	
	public ShowcasePanel(IIcon... cases) {
		this(Arrays.asList(cases));
	}
	
	@Override
	public IIcon render(ActiveGUI gui, IconSlot slot) {
		// getIndex turns the slot into its offset from firstL in the inventory, so icons are
		// placed in inventory slot order.
		return showcase.get(getIndex(slot.loc), icon);
	}
	
	public void setOnChangeEvent(Consumer<ShowcaseChangeEvent> e) {
		showcaseChangeEvent = new GUIListener<ShowcaseChangeEvent>(e);
	}

	@Override
	public void onClick(ActiveGUI g, InventoryClickEvent e, IconSlot slot) {
		if (interactable) {
			// The check waits a tick because the click has not yet moved the item when this event
			// fires; the event is left uncancelled so the move happens.
			Bukkit.getScheduler().runTask(GUILib.getRegisterer(),
				()-> checkChange(g,(Player)e.getWhoClicked(),e.getInventory(), slot)
			);
		}else {
			e.setCancelled(true);
		}
	}
	
	public void checkChange(ActiveGUI g, Player player, Inventory inv, IconSlot slot) {
		// The GUI may have been disposed before the scheduled task runs.
		if (g.isDisposed)
			return;
		if (!Arrays.equals(recent, inv.getContents())) {
			recent = inv.getContents();	
			// Sized for a full six-row chest; entries past the region's slot count stay null.
			IIcon[] ic = new IIcon[6 * 9];
			Iterator<UILoc> ls = getScale().getLocs();
			int idx = 0;
			while(ls.hasNext()) {
				UILoc l = ls.next();
				ItemStack i = inv.getItem(l.toInvLoc());
				// Empty slots become VoidIcon so the list keeps each slot's position.
				ic[idx] =  i != null ? new Icon(i) : new VoidIcon();
				idx ++;
			}
			IconList list = new IconList(ic);
			if (this.showcaseChangeEvent != null)
				showcaseChangeEvent.run(new ShowcaseChangeEvent(g,player, list,true,slot));
		}	
	}

	@Override
	protected void onDispose(ActiveGUI g, Player p) {
		// A final check on dispose reports what the panel holds when the GUI closes. The slot at
		// firstL stands in as the event slot. Forgetting the last contents makes this check report.
		recent = null;
		checkChange(g, p, g.getInventory(), g.getIconSlotContainer().getSlot(scale.firstL));
	}

	@Override
	protected void onClone(UIPanel newI) {
		ShowcasePanel p = (ShowcasePanel)newI;
		p.showcase = showcase.clone();
		
		
	}	
	
	
}
