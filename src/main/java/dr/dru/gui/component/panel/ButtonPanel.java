/*
 * Button panel that turns the generic panel click into a click event typed to this panel and hands
 * it to the given listener.
 */
package dr.dru.gui.component.panel;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.listener.GUIListener;
import dr.dru.gui.listener.event.PanelClickEvent;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;

public class ButtonPanel extends UIPanel {
	public ButtonPanel(IIcon icon, GUIListener<PanelClickEvent<ButtonPanel>> l) {
		super(icon);
		// The wrapped listener rebuilds the event with the same fields and casts the panel, so the
		// caller gets a ButtonPanel.
		this.setClickListener((e) -> {
			l.run(new PanelClickEvent<ButtonPanel>(e.gui, e.inventoryClickEvent, e.player, (ButtonPanel)e.panel,  e.slot));
		});
	}
	
	public ButtonPanel(IIcon icon, Consumer<PanelClickEvent<ButtonPanel>> l) {
		this(icon, new GUIListener<PanelClickEvent<ButtonPanel>>((e) -> { l.accept(e); } ));
	}
	
	@Override
	public void onClick(ActiveGUI g, InventoryClickEvent e ,IconSlot slot) {
		// Only the inherited behaviour runs, which cancels the click so the button icon stays in
		// place.
		super.onClick(g, e, slot);
	}
	

	
	
}
