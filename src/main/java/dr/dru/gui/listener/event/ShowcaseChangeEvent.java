/*
 * GUI event carrying an IconList value, the slot it concerns, the player who made the change and a
 * hasChange flag.
 */
package dr.dru.gui.listener.event;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IconList;

import org.bukkit.entity.Player;

public class ShowcaseChangeEvent extends GUIEvent {
	public final IconList value;
	public final IconSlot slot;
	public final Player changer;
	public final boolean hasChange;

	public ShowcaseChangeEvent(ActiveGUI gui, Player p, IconList value, boolean hasChange, IconSlot slot) {
		super(gui);
		this.value = value;
		this.changer = p;
		this.slot = slot;
		this.hasChange = hasChange;
	}
}
