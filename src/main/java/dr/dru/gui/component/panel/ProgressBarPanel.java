/*
 * Progress bar panel: slots whose share of the region is at most progress show the progress icon,
 * and the rest show the background.
 */
package dr.dru.gui.component.panel;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IIcon;

public class ProgressBarPanel extends UIPanel {
	enum Orientation {
		Vertical,
		Horizontal
	}
	
	public double progress = 0;
	public IIcon progessMat;
	public Orientation orien = Orientation.Vertical;
	
	public ProgressBarPanel(IIcon backgroundMat) {
		super(backgroundMat);
	}
	
	public ProgressBarPanel(IIcon backgroundMat,IIcon progessMat) {
		super(backgroundMat);
		this.progessMat = progessMat;
	}

	@Override
	public IIcon render(ActiveGUI gui, IconSlot cur) {
		// The share of the region up to and including this slot, so progress 0 fills no slot.
		double p = orien == Orientation.Vertical ? (cur.loc.x - scale.firstL.x + 1.0) / (scale.secondL.x - scale.firstL.x + 1) :
											 (cur.loc.y - scale.firstL.y + 1.0) / (scale.secondL.y - scale.firstL.y + 1);
		// Example: in Vertical mode a region four columns wide gives the second column p = 0.5, so
		// progress 0.5 fills two columns.
		if (progress >= p)
			return progessMat;
		return super.render(gui, cur);
	}
	
	@Override
	protected void onClone(UIPanel newI) {
		// progress is already copied by Object.clone.
		ProgressBarPanel p = (ProgressBarPanel)newI;
		p.orien = this.orien;
		if (this.progessMat != null)
			p.progessMat = this.progessMat.clone();
		
	}

}
