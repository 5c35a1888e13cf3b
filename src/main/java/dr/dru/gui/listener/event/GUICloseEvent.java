/*
 * Event handed to a GUI's close listener, pairing the ActiveGUI with the Bukkit close event that
 * triggered it.
 */
package dr.dru.gui.listener.event;

import dr.dru.gui.ActiveGUI;

import org.bukkit.event.inventory.InventoryCloseEvent;

public class GUICloseEvent extends GUIEvent {
    private static final long serialVersionUID = 1L;
    public final InventoryCloseEvent inventoryCloseEvent;

    public GUICloseEvent(ActiveGUI gui, InventoryCloseEvent e) {
        super(gui);
        this.inventoryCloseEvent = e;
    }
}
