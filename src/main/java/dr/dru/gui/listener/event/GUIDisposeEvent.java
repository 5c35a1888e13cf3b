/*
 * GUI event that also carries a Player, set once in the constructor.
 */
package dr.dru.gui.listener.event;

import dr.dru.gui.ActiveGUI;

import org.bukkit.entity.Player;

public class GUIDisposeEvent extends GUIEvent {
	public final Player player;

	public GUIDisposeEvent(ActiveGUI gui, Player player) {
		super(gui);
		this.player = player;
	}
}
