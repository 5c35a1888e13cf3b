/*
 * Base panel: covers a region of a GUI, supplies the icon for each of its slots through render,
 * and carries click actions and an optional click listener. Subclasses override render, onClick,
 * onDispose and onClone. clone and dispose call these hooks after the shared work.
 */
package dr.dru.gui.component.panel;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.component.position.UIRegion;
import dr.dru.gui.editor.action.UIClickAction;
import dr.dru.gui.listener.GUIListener;
import dr.dru.gui.listener.event.PanelClickEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class UIPanel implements Cloneable, Serializable{
	
	private static final long serialVersionUID = 1L;
	public IIcon icon;
	public UIRegion scale;	
	/**
	 * Transient, so it is lost on serialization; clones share the same listener.
	 */
	private transient GUIListener<PanelClickEvent> clickListener;

	
	public ArrayList<UIClickAction> actions = new ArrayList<UIClickAction>();
	
	protected UIPanel() {
	}
	
	public UIPanel(IIcon icon) {
		this.icon = icon;
	}
	
	public UIPanel(ItemStack item) {
		this.icon = new Icon(item);
	}
	
	public void setScale(UIRegion range) {
		scale = range;
	}

	public UIRegion getScale() {
		return scale;
	}
	public UIPanel setClickListener(Consumer<PanelClickEvent> e) {
		clickListener = new GUIListener<PanelClickEvent>(e);
		return this;
	}

	public GUIListener<PanelClickEvent> getClickListener() {
		return clickListener;
	}
		
	public void addAction(UIClickAction action) {
		actions.add(action);
	}
	
	public void removeAction(UIClickAction action) {
		actions.remove(action);
	}
	
	public void runAction(ActiveGUI gui, Player p) {
		actions.forEach(a -> a.run(gui, p));
	}
	
	
	public void update(Player renderer, ActiveGUI gui) {
		// re-renders every slot covered by this panel
		scale.getLocs().forEachRemaining(
				l -> {
					gui.render(renderer, l);
				}
		);
	}
	
	//allow override
	public IIcon render(ActiveGUI gui , IconSlot cur) {
		return icon;
	}
	
	
	@Override
	public UIPanel clone() {
		UIPanel panel = null;
		try {
			panel = (UIPanel) super.clone();
			if (this.icon != null)
				panel.icon = this.icon.clone();
			panel.clickListener = this.clickListener;
			// Actions are cloned one by one so the copy can change them without touching this
			// panel.
			panel.actions = new ArrayList<UIClickAction>(actions.stream().map(a -> a.clone()).collect(Collectors.toList())); 				
			// scale must be set before cloning, since it is cloned without a null check.
			panel.scale = this.scale.clone();
			onClone(panel);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}		
		return panel;
	}
	
	protected void onClone(UIPanel newI) {
		//for custom parameter
	}
		
	public void onClick(ActiveGUI g, InventoryClickEvent e ,IconSlot slot) {
		// Cancelling keeps players from taking or placing items in the panel's slots by default.
		e.setCancelled(true);
	}
	
	public void dispose(ActiveGUI g, Player p) {
		dispose(g, p, true);
	}
	
	
	public void dispose(ActiveGUI g, Player p, boolean removes) {
		// The hook runs before removal, so subclasses act while the panel is still registered with
		// the GUI.
		onDispose(g,p);
		if (removes)
			g.removePanel(this);
	}
	
	protected void onDispose(ActiveGUI g, Player p) {
	}
	
	public int getIndex(UILoc slot) {
		// Offset in inventory slots from firstL: with firstL at slot 10 and the slot at 19, the
		// index is 9.
		return slot.toInvLoc() - scale.firstL.toInvLoc() ;		
	}






	
}
