/*
 * Event passed to click listeners. It holds the GUI, the Bukkit click event, the clicking player,
 * the slot and the panel.
 */
package dr.dru.gui.listener.event;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.panel.UIPanel;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class PanelClickEvent<T extends UIPanel> extends GUIEvent {
    private static final long serialVersionUID = 1L;
    public final InventoryClickEvent inventoryClickEvent;
    /**
     * null when the event goes to the GUI-wide click listener, since that one fires per click
     * rather than per panel.
     */
    public final T panel;
    public final IconSlot slot;
    public final Player player;

    public PanelClickEvent(ActiveGUI gui, InventoryClickEvent e, Player player, T panel, IconSlot slot) {
        super(gui);
        this.inventoryClickEvent = e;
        this.player = player;
        this.panel = panel;
        this.slot = slot;
    }
}
