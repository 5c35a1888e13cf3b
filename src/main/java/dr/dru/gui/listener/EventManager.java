/*
 * Routes Bukkit inventory events to inventories registered as ActiveGUI. A click in the GUI
 * inventory runs the slot's action, then the GUI-wide click listener, then each panel's onClick,
 * click listener and action in turn. A click in the player's own inventory is only checked for
 * shift-moves. Drags over GUI slots are cancelled and replayed next tick as synthetic clicks. When
 * the last viewer closes a GUI, its close listener fires and a non-global GUI is disposed; every
 * GUI is disposed whenever any plugin is disabled.
 */
package dr.dru.gui.listener;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.GUILib;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.panel.UIPanel;
import dr.dru.gui.listener.event.GUICloseEvent;
import dr.dru.gui.listener.event.PanelClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.server.PluginDisableEvent;

public class EventManager implements Listener {

    @EventHandler
    public static void onDisable(PluginDisableEvent e) {
        ActiveGUI.disposeAll();
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public static void onInventory(InventoryDragEvent e) {
        ActiveGUI g = ActiveGUI.get(e.getInventory());
        if (g == null) return;
        // Raw slots below g.size lie in the GUI inventory; with size 27, a drag touching only
        // slots 27 and up is left alone.
        if (e.getRawSlots().stream().filter(s -> s < g.size).count() > 0) e.setCancelled(true);
        else return;
        // replay the drag as a click on each affected slot of the GUI
        Bukkit.getScheduler().runTask(GUILib.getRegisterer(), () -> {
            // Runs a tick later. It fires one synthetic click on each dragged slot that holds a
            // panel, and that click reaches every panel of the slot.
            for (int slot : e.getNewItems().keySet()) {
                if (!g.getIconSlotContainer().getSlot(slot).panels.isEmpty()) {
                    // Slot is a raw slot under g.size, so the synthetic click lands on the GUI
                    // inventory and goes through onInventoryClick like a real one.
                    InventoryClickEvent event = new InventoryClickEvent(e.getView(), InventoryType.SlotType.CONTAINER, slot, ClickType.LEFT, InventoryAction.SWAP_WITH_CURSOR);
                    Bukkit.getPluginManager().callEvent(event);
                    event.getView().setCursor(event.getCursor());
                }
            }
        });


    }

    @EventHandler(priority = EventPriority.LOW)
    public static void onInventoryClose(InventoryCloseEvent e) {
        ActiveGUI g = ActiveGUI.get(e.getInventory());
        // Skips a GUI that is already disposed, so its close listener and dispose cannot run
        // again.
        if (g == null || g.isDisposed) return;
        // With two viewers open, the first close does nothing and only the last one triggers the
        // listener and disposal.
        if (e.getViewers().size() <= 1) {
            if (g.closeListener != null) g.closeListener.run(new GUICloseEvent(g, e));
            if (!g.isGlobal) g.dispose();
        }
    }

    /**
     * LOWEST priority makes this run before other handlers, and it is skipped when the event is
     * already cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    private static void onInventoryClick(InventoryClickEvent e) {
        // Looked up by the view's top inventory, so clicks in the player's own inventory under a
        // GUI also arrive here.
        ActiveGUI g = ActiveGUI.get(e.getView().getTopInventory());
        if (g == null) {
            return;
        }
        // Double-click collecting could gather matching items out of GUI slots onto the cursor, so
        // it is blocked.
        if (e.getAction() == InventoryAction.COLLECT_TO_CURSOR) {
            e.setCancelled(true);
        }
        if (!e.getInventory().equals(e.getClickedInventory())) {
            if (e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY && !g.enableShift) {
                e.setCancelled(true);
            }
            return;
        } else {
            IconSlot slot = g.getIconSlotContainer().getSlot(e.getSlot());
            // Clicks on slots without panels are cancelled, while slots with panels leave
            // cancelling to those panels.
            if (slot.panels.isEmpty()) e.setCancelled(true);
            slot.runAction(g, (Player) e.getWhoClicked());
            // The GUI-wide listener gets a null panel, because it fires once per click rather than
            // once per panel.
            if (g.globalClickListener != null) g.globalClickListener.run(new PanelClickEvent<UIPanel>(g, e, (Player) e.getWhoClicked(), null, slot));
            for (UIPanel panel : slot.panels) {
                panel.onClick(g, e, slot);
                if (panel.getClickListener() != null) panel.getClickListener().run(new PanelClickEvent<UIPanel>(g, e, (Player) e.getWhoClicked(), panel, slot));
                panel.runAction(g, (Player) e.getWhoClicked());
            }
        }
    }
}
