/*
 * Draws its icon only on the outer ring of its region.
 */
package dr.dru.gui.component.panel;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IIcon;

public class BorderPanel extends UIPanel {

	public BorderPanel(IIcon mat) {
		super(mat);
	}

	@Override
	public IIcon render(ActiveGUI gui, IconSlot cur) {
		// A slot is inside when its x and y both differ from each corner's, and it then renders
		// nothing.
		if (cur.loc.x != scale.firstL.x && cur.loc.x != scale.secondL.x 
			&& cur.loc.y != scale.firstL.y && cur.loc.y != scale.secondL.y)
			return null;
		return super.render(gui, cur);
	}

	
	
	
}
