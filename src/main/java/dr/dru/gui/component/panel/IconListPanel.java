package dr.dru.gui.component.panel;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.IIconList;
import dr.dru.gui.component.icon.StatefulIconList;
import dr.dru.gui.component.icon.VoidIcon;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.editor.action.UIClickAction;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class IconListPanel extends UIPanel {

	public IIconList iconList;
	public int page = 1;
	
	public IconListPanel() {		
	}
	
	
	public IconListPanel(IIcon background) {
		super(background);
	}
	
	public IconListPanel(StatefulIconList list) {
		this(new VoidIcon());
		iconList = list;
	}
	
	public IconListPanel(StatefulIconList list,IIcon background) {
		this(background);
		iconList = list;
	}
	
	
	
	public IconListPanel(List<IIcon> list) {
		this(list, new VoidIcon());
	}
	
	/**
	 * Pages wrap around: going below page 1 jumps to the last page, and going past the last page
	 * returns to page 1. An empty list stays on page 1. The panel is then redrawn.
	 */
	public void turnPage(ActiveGUI g, Player p, int turns) {
		page += turns;
		int maxPage = getMaxPage(p);
		if (page <= 0) {
			page = Math.max(maxPage, 1);
		}
		else if (page > maxPage) {
			page = 1;
		}
		g.render(p, this);
	}
	
	public IconListPanel(List<IIcon> list,IIcon background) {
		super(background);
		iconList = StatefulIconList.fromIconList(list);
	}
	
	public int getPage() {
		return page;
	}
	
	public int getMaxPage(Player p) {
		// Rounds up, so a partly filled last page still counts. For example, 20 icons in a 9-slot
		// region gives 3 pages, and an empty list gives 0.
		return (int)Math.ceil(((float)iconList.getIconList(p).size() / (float)scale.getSize()));
	}
	
	public int getClickedIndex(UILoc slot) {
		int maxSize = scale.getSize();
		// Earlier pages come first, then the slot's place in the region, row by row. For example,
		// on page 2 of a 9-slot region, a slot 3 positions after firstL maps to index 12.
		return maxSize * (page - 1) +  (slot.y - scale.firstL.y) * (scale.secondL.x - scale.firstL.x + 1) + (slot.x - scale.firstL.x);
	}
	
	@Override
	public IIcon render(ActiveGUI gui, IconSlot slot) {		
		return iconList.get((p)-> getClickedIndex(slot.loc) , 
				icon);
	}

	@Override
	protected void onClone(UIPanel newI) {
		// Copies the list, icon, region and actions, so turning pages in the clone leaves this
		// panel's page unchanged.
		IconListPanel p = (IconListPanel)newI;
		p.iconList = iconList.clone();
		p.icon = icon.clone();	
		p.page = page;
		p.scale = scale.clone();
		p.actions = new ArrayList<UIClickAction>(actions.stream().map((a) -> a.clone()).collect(Collectors.toList()));
		
	}
	
}
