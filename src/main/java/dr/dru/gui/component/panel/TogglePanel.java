/*
 * Toggle panel: each click flips a boolean and redraws the slot. The slot shows the checked or
 * unchecked icon, with a green or red status text filled into its placeholder.
 */
package dr.dru.gui.component.panel;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.IconSlot;
import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.Icon;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class TogglePanel extends UIPanel {
	
	public static String True =ChatColor.GREEN + "開啟" ;
	public static String False = ChatColor.RED + "關閉";
	
	/**
	 * The default icons' lore holds the {0} placeholder that render fills with True or False.
	 */
	public IIcon checkedMat = Icon.of(Material.EMERALD_BLOCK, "button",1,"status: {0}");
	public IIcon unCheckedMat = Icon.of(Material.REDSTONE_BLOCK, "button",1,"status: {0}");
	
	public boolean isCheck = false;
	
	public TogglePanel() {
		
	}
	
	public TogglePanel(IIcon checkedIcon, IIcon unCheckedIcon) {
		this();
		checkedMat = checkedIcon;
		unCheckedMat = unCheckedIcon;
	}
	
	@Override
	public void onClick(ActiveGUI g, InventoryClickEvent e, IconSlot slot) {
		super.onClick(g, e, slot);
		isCheck = !isCheck;
		g.render((Player) e.getWhoClicked(), slot);
	}
	
	@Override
	public IIcon render(ActiveGUI gui, IconSlot cur) {
		if (isCheck)
			return checkedMat.localHolder(True);
		return unCheckedMat.localHolder(False);
	}

	@Override
	protected void onClone(UIPanel newI) {
		TogglePanel p = (TogglePanel)newI;
		// isCheck is already copied by Object.clone; the icons are cloned so the copy can set its
		// own placeholder.
		p.checkedMat = checkedMat.clone();
		p.unCheckedMat = unCheckedMat.clone();
	}
}
