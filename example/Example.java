/*
 * Registration happens in the plug-in's onEnable, so the plug-in must be enabled before anything
 * is clicked. The menu places four panel kinds on a 27-slot grid by column and row, and the
 * player's clicks reach them through the slot numbers those positions map to. A scheduler tick
 * runs after the clicks, so the window is read only after any deferred work has run.
 */
import dr.dru.gui.GUI;
import dr.dru.gui.GUILib;
import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.panel.BorderPanel;
import dr.dru.gui.component.panel.ButtonPanel;
import dr.dru.gui.component.panel.IntegerLeverPanel;
import dr.dru.gui.component.panel.TogglePanel;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.component.position.UIRegion;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plays the server's part on the stand-in server of stubs/: enables a plug-in that registers the
 * library, opens a menu to a player, clicks it and prints what the window shows.
 */
public class Example {
	public static class MenuPlugin extends JavaPlugin {
		@Override
		public void onEnable() {
			GUILib.register(this);
		}
	}

	public static void main(String[] args) {
		// Enabling calls onEnable, which registers the library; without registration, clicks are
		// neither cancelled nor passed to any listener.
		Bukkit.getPluginManager().enablePlugin(new MenuPlugin());
		Player steve = new Player("Steve");

		GUI menu = GUILib.createGUI("Example menu", 27);
		// Corners (0,0) and (8,2) span all three rows; the border draws only the outer edge, which
		// leaves slots 10 to 16 of the middle row free for the controls.
		menu.addPanel(new UIRegion(0, 0, 8, 2), new BorderPanel(Icon.of(Material.WHITE_STAINED_GLASS_PANE, " ")));
		menu.addPanel(UILoc.of(2, 1), new ButtonPanel(Icon.of(Material.STONE_BUTTON, "Say hello"),
				e -> System.out.println(e.player.getName() + " clicked the button")));
		menu.addPanel(UILoc.of(4, 1), new TogglePanel());
		menu.addPanel(UILoc.of(6, 1), new IntegerLeverPanel(Icon.of(Material.COMPASS, "Volume: {0}", 1, "right +1, left -1"), 50,
				v -> System.out.println("volume set to " + v)));
		menu.open(steve);

		// Slots follow y*9+x, so 11, 13 and 15 are the button, toggle and lever at (2,1), (4,1)
		// and (6,1); the right click raises the lever from 50 to 51.
		steve.click(11, ClickType.LEFT);
		steve.click(13, ClickType.LEFT);
		steve.click(15, ClickType.RIGHT);
		// Runs the tasks the clicks scheduled before the window is read.
		Bukkit.getScheduler().tick();

		System.out.println("Window: " + steve.getOpenInventory().getTitle());
		Inventory window = steve.getOpenInventory().getTopInventory();
		// Empty slots return null and are skipped, so only drawn icons are printed.
		for (int slot = 0; slot < window.getSize(); slot++) {
			ItemStack item = window.getItem(slot);
			if (item != null)
				System.out.println("slot " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\" "
						+ item.getItemMeta().getLore());
		}
	}
}
