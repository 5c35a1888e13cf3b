/*
 * Keeps an ordered list of GUI pages and walks a player through a chain of in-game menus that edit
 * them, turning the whole editor into bytes with Bukkit's object streams and back. The page picker
 * leads to a page's settings, then to a mirror of its slots, then to one slot's icon and its click
 * actions; selectPage picks a target page for a page-turn action. Each screen is a new GUI whose
 * click listeners open the next screen. Every screen reads and changes the same pages list, so a
 * page added or edited in one screen shows up in the others and in what save writes.
 */
package dr.dru.gui.editor;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.GUI;
import dr.dru.gui.GUILib;
import dr.dru.gui.component.icon.IIcon;
import dr.dru.gui.component.icon.Icon;
import dr.dru.gui.component.icon.IconList;
import dr.dru.gui.component.icon.StatefulIcon;
import dr.dru.gui.component.panel.BorderPanel;
import dr.dru.gui.component.panel.ButtonPanel;
import dr.dru.gui.component.panel.IconListPanel;
import dr.dru.gui.component.panel.UIPanel;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.component.position.UIRegion;
import dr.dru.gui.editor.action.UIClickAction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class GUIEditor implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A page's position here is its page number: preview opens by index, and TurnPage actions
	 * store pages.indexOf of the chosen page. writeObject needs every GUI reachable from here to
	 * be serializable, or save falls into its catch.
	 */
	ArrayList<GUI> pages = new ArrayList<>();

	public GUIEditor() {
		// The no-argument editor always starts with exactly one default page.
		pages.add(defaultPage());
	}

	private GUI defaultPage() {
		// The number in the title is pages.size() + 1 when the page is made, so with two pages
		// present the new one is called page 3. The caller must then add it to pages itself, as
		// edit does, or the next default page repeats the number.
		GUI gui = new GUI("客製化選單 第" + (pages.size() + 1) + "頁", 27);
		gui.setIcon(13, Material.COMPASS, ChatColor.AQUA + "隨身搭配你的版面", 1, ChatColor.GOLD + "將物品放上任意位置設置圖標",
				ChatColor.GOLD + "點擊圖標編輯設定！");
		return gui;
	}

	/**
	 * The template becomes page 0 and no default page is added.
	 */
	public GUIEditor(GUI template) {
		pages.add(template);
	}

	public ActiveGUI preview(Player p) {
		return preview(p, 0);
	}

	/**
	 * page is an index into pages, so a value outside 0..size-1 makes ArrayList.get throw;
	 * belongEditor links the opened view back to this editor.
	 */
	public ActiveGUI preview(Player p, int page) {
		ActiveGUI g = pages.get(page).open(p);
		g.belongEditor = this;
		return g;
	}

	public GUI getGUI(int page) {
		return pages.get(page);
	}

	/**
	 * Closing the object stream flushes it, so toByteArray holds the complete object. On an
	 * IOException the trace is printed and an empty array is returned, and callers can only tell
	 * failure by that length.
	 */
	public byte[] save() {
		try {
			ByteArrayOutputStream outByte = new ByteArrayOutputStream();
			BukkitObjectOutputStream out = new BukkitObjectOutputStream(outByte);
			out.writeObject(this);
			out.close();
			outByte.close();
			return outByte.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new byte[0];
	}

	/**
	 * Returns null when reading fails, so callers must check; data holding some other type makes
	 * the cast throw, and that is not caught.
	 */
	public static GUIEditor load(byte[] data) {
		try {
			ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(data);
			BukkitObjectInputStream objectInputStream = new BukkitObjectInputStream(arrayInputStream);
			return (GUIEditor) objectInputStream.readObject();
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * pageLink maps each book's ItemStack to its page, and a click is resolved by looking up the
	 * clicked item. Any click whose item is not a key, the feather included, takes the create-page
	 * branch.
	 */
	public void edit(Player p) {
		GUI g = new GUI("選擇編輯頁面", 45);
		g.addPanel(new UIRegion(0, 0, 8, 4), new BorderPanel(Icon.of(Material.WHITE_STAINED_GLASS_PANE, " ")));
		IconListPanel list = new IconListPanel(Icon.of(Material.GRAY_STAINED_GLASS_PANE, " "));
		HashMap<ItemStack, GUI> pageLink = new HashMap<>();
		// The lookup hits only if the built stack equals the one in the clicked slot. If two
		// titles give equal stacks, the map keeps only the later page.
		ArrayList<IIcon> ps = new ArrayList<>(pages.stream().map(page -> {
			Icon i = Icon.of(Material.BOOK, ChatColor.RESET + page.getTitle(), 1, ChatColor.GOLD + "點擊編輯此頁");
			pageLink.put(i.getItemStack(p), page);
			return i;
		}).collect(Collectors.toList()));
		ps.add(Icon.of(Material.FEATHER, ChatColor.GREEN + "創建新頁面", 1, ChatColor.GOLD + "點擊創建新頁面"));
		// The page size equals the icon count (pages plus the feather), so every entry fits on one
		// list page.
		list.iconList = IconList.fromList(ps, ps.size());
		list.setClickListener(e -> {
			if (pageLink.containsKey(e.inventoryClickEvent.getCurrentItem())) {
				edit(p, pageLink.get(e.inventoryClickEvent.getCurrentItem()));
			} else {
				// The new page is appended before its settings open, so pages.indexOf finds it
				// when preview is pressed.
				GUI ng = defaultPage();
				pages.add(ng);
				edit(p, ng);
			}
		});
		g.addPanel(new UIRegion(1, 1, 7, 3), list);
		g.open(p);
	}

	/**
	 * Page settings menu for one page; slots are addressed by column and row inside a 9 by 5 grid.
	 * The return button rebuilds the picker from the current pages.
	 */
	private void edit(Player p, GUI gui) {
		GUI g = new GUI("頁面設定 - " + gui.getTitle(), 45);
		g.addPanel(new UIRegion(0, 0, 8, 4), new BorderPanel(Icon.of(Material.WHITE_STAINED_GLASS_PANE, " ")));
		g.addPanel(new UIRegion(1, 1, 7, 3), new UIPanel(Icon.of(Material.GRAY_STAINED_GLASS_PANE, " ")));
		g.addPanel(UIRegion.single(1, 2),
				new ButtonPanel(Icon.of(Material.NAME_TAG, ChatColor.YELLOW + "標題文字", 1), e -> {
				}));
		g.addPanel(UIRegion.single(3, 2),
				new ButtonPanel(Icon.of(Material.HOPPER, ChatColor.YELLOW + "尺寸設定", 1), e -> {
				}));
		g.addPanel(UIRegion.single(5, 2), new ButtonPanel(Icon.of(Material.CHEST, ChatColor.YELLOW + "內容編輯", 1),
				e -> editContent(p, gui)));
		g.addPanel(UIRegion.single(7, 2),
				new ButtonPanel(Icon.of(Material.ENDER_PEARL, ChatColor.YELLOW + "複製設定", 1,
						ChatColor.GOLD + "將此選單複製至其他頁碼"), e -> {
				}));
		g.addPanel(UIRegion.single(3, 4),
				new ButtonPanel(Icon.of(Material.GOLD_BLOCK, "預覽"), e -> preview(p, pages.indexOf(gui))));
		g.addPanel(UIRegion.single(5, 4),
				new ButtonPanel(Icon.of(Material.EMERALD_BLOCK, "返回"), e -> edit(p)));
		g.open(p);
	}

	private void editContent(Player p, GUI gui) {
		// The mirror has the page's size and shows the first panel of each non-empty slot.
		GUI g = new GUI("編輯內容 - " + gui.getTitle(), gui.size);
		for (int i = 0; i < gui.size; i++) {
			List<UIPanel> panels = gui.getSlot(i).panels;
			if (!panels.isEmpty())
				g.setIcon(i, panels.get(0).icon.getItemStack(p));
		}
		g.setGlobalClickListener(e -> {
			// An empty cursor means the player is inspecting a slot, so the icon editor opens; a
			// held item means the player is placing it.
			if (e.inventoryClickEvent.getCursor() == null || e.inventoryClickEvent.getCursor().getAmount() <= 0) {
				if (!e.slot.panels.isEmpty()) {
					// The page's own panel, not the mirror's copy, so events reach the page.
					editIcon(p, gui, e.slot.loc.toInvLoc(), gui.getSlot(e.slot.loc).panels.get(0));
				}
			} else {
				// Cloning takes a snapshot, so the StatefulIcon keeps showing this item even if
				// the cursor stack changes later. Rendering at once shows it to the player, and
				// the plain icons written into the mirror and the page make the change stay, the
				// page's copy being what save stores.
				ItemStack icon = e.inventoryClickEvent.getCursor().clone();
				e.gui.setIcon(e.slot.loc.toInvLoc(), new StatefulIcon(pp -> icon));
				e.gui.render(e.player);
				g.setIcon(e.slot.loc.toInvLoc(), Icon.of(e.inventoryClickEvent.getCursor()));
				gui.setIcon(e.slot.loc.toInvLoc(), Icon.of(e.inventoryClickEvent.getCursor()));
			}
		});
		// Checked on the next tick: only return to the page settings if no other GUI was opened
		g.setCloseListener(e -> {
			Bukkit.getScheduler().runTask(GUILib.getRegisterer(), () -> {
				if (p.getOpenInventory().getType() == InventoryType.CRAFTING
						|| p.getOpenInventory().getType() == InventoryType.CREATIVE) {
					edit(p, gui);
				}
			});
		});
		g.open(p);
	}

	/**
	 * slot is the page's inventory index and icon is the page's own panel, so actions added here
	 * or in editEvent change the page. The title shows the panel's first coordinate.
	 */
	private void editIcon(Player p, GUI gui, int slot, UIPanel icon) {
		GUI g = new GUI("編輯圖示 " + gui.getTitle() + " " + icon.getScale().firstL.x + "_" + icon.getScale().firstL.y,
				54);
		g.addPanel(new UIRegion(0, 0, 8, 5), new BorderPanel(Icon.of(Material.WHITE_STAINED_GLASS_PANE, " ")));
		g.addPanel(new UIRegion(1, 1, 7, 4), new UIPanel(Icon.of(Material.GRAY_STAINED_GLASS_PANE, " ")));
		// Dropping a held item replaces the page's icon in that slot and reopens this screen with
		// the panel setIcon returns; an empty cursor does nothing.
		g.setIcon(UILoc.of(2, 2), Icon.of(Material.ITEM_FRAME, "顯示物品類型", 1, "將物品拖曳此處更改顯示物品")).setClickListener(e -> {
			if (e.inventoryClickEvent.getCursor() == null || e.inventoryClickEvent.getCursor().getAmount() <= 0) {
			} else {
				editIcon(p, gui, slot, gui.setIcon(slot, Icon.of(e.inventoryClickEvent.getCursor())));
			}
		});
		g.addPanel(UIRegion.single(3, 1),
				new ButtonPanel(Icon.of(Material.NAME_TAG, "複製設定", 1, ChatColor.GOLD + "設定點擊"), e -> {
				}));
		g.addPanel(UIRegion.single(5, 1),
				new ButtonPanel(Icon.of(Material.BOOK, "複製設定", 1, ChatColor.GOLD + "設定點擊"), e -> {
				}));
		g.addPanel(UIRegion.single(6, 2),
				new ButtonPanel(Icon.of(Material.TORCH, "附磨光", 1, ChatColor.GOLD + "設定點擊"), e -> {
				}));
		g.addPanel(UIRegion.single(3, 3),
				new ButtonPanel(Icon.of(Material.STONE_BUTTON, "事件", 1, ChatColor.GOLD + "設定點擊此圖示將觸發的事件"),
						e -> editEvent(p, gui, slot, icon)));
		g.addPanel(UIRegion.single(5, 3), new ButtonPanel(Icon.of(Material.ENDER_PEARL, "複製設定", 1, ChatColor.GOLD + "設定點擊"),
				e -> {
				}));
		// The item is read again on every render, so the center always shows the panel's current
		// item.
		g.setIcon(UILoc.of(4, 2), new StatefulIcon(pp -> icon.icon.getItemStack(p)));
		g.addPanel(UIRegion.single(4, 5), new ButtonPanel(Icon.of(Material.EMERALD_BLOCK, "返回", 1, ChatColor.GOLD + "將此選單複製至其他頁碼"), e -> editContent(p, gui)));
		g.open(p);
	}

	/**
	 * Each command block adds a UIClickAction; the page-turn button sends the player through
	 * selectPage first and comes back here on choice or cancel.
	 */
	private void editEvent(Player p, GUI gui, int slot, UIPanel icon) {
		GUI g = new GUI("編輯事件 " + gui.getTitle() + " " + icon.getScale().firstL.x + "_" + icon.getScale().firstL.y,
				54);
		g.addPanel(new UIRegion(0, 0, 8, 5), new BorderPanel(Icon.of(Material.WHITE_STAINED_GLASS_PANE, " ")));
		g.addPanel(new UIRegion(1, 1, 7, 4), new UIPanel(Icon.of(Material.GRAY_STAINED_GLASS_PANE, " ")));
		g.addPanel(
				UIRegion.single(2, 2), new ButtonPanel(
						Icon.of(Material.COMMAND_BLOCK, "翻頁", 1, ChatColor.GOLD + "新增翻頁事件"), e -> selectPage(p,
								sel -> {
									// The target is stored as its index in text form, for example
									// "2" when the third page is chosen.
									icon.addAction(new UIClickAction(UIClickAction.UIAction.TurnPage,
											pages.indexOf(sel) + ""));
									// The panel, now carrying the new action, is placed again on
									// the slot's region, and the icon editor reopens with the
									// returned panel.
									editIcon(p, gui, slot, gui.addPanel(UIRegion.single(UILoc.of(slot)),
											icon));
								},
				()->{ editIcon(p, gui, slot, icon); })));
		g.addPanel(UIRegion.single(4, 2), new ButtonPanel(
				Icon.of(Material.COMMAND_BLOCK, "執行指令", 1, ChatColor.GOLD + "新增執行指令事件"), e -> icon.addAction(
						new UIClickAction(UIClickAction.UIAction.RunCommand, "say test 1235676"))));
		g.addPanel(UIRegion.single(6, 2),
				new ButtonPanel(Icon.of(Material.COMMAND_BLOCK, "關閉選單", 1, ChatColor.GOLD + "新增關閉選單事件"),
						e -> gui.getSlot(slot).addAction(new UIClickAction(UIClickAction.UIAction.CloseGUI))));
		g.addPanel(UIRegion.single(4, 5),
				new ButtonPanel(Icon.of(Material.EMERALD_BLOCK, "返回", 1, ChatColor.GOLD + "將此選單複製至其他頁碼"),
						e -> editIcon(p, gui, slot, icon)));
		g.open(p);
	}

	/**
	 * Reusable page picker: onSelect gets the chosen page and onCancel runs on return. Unlike
	 * edit, clicks on items that are not keys in pageLink do nothing here.
	 */
	private void selectPage(Player p, Consumer<GUI> onSelect, Runnable onCancel) {
		GUI g = new GUI("選擇頁面", 45);
		g.addPanel(new UIRegion(0, 0, 8, 4), new BorderPanel(Icon.of(Material.WHITE_STAINED_GLASS_PANE, " ")));
		IconListPanel list = new IconListPanel(Icon.of(Material.GRAY_STAINED_GLASS_PANE, " "));
		HashMap<ItemStack, GUI> pageLink = new HashMap<>();
		list.iconList = IconList.fromList(pages.stream().map(page -> {
			Icon i = Icon.of(Material.BOOK, ChatColor.RESET + "選擇 " + page.getTitle(), 1, ChatColor.GOLD + "點擊選擇此頁");
			pageLink.put(i.getItemStack(p), page);
			return i;
		}).collect(Collectors.toList()), pages.size());
		list.setClickListener(e -> {
			if (pageLink.containsKey(e.inventoryClickEvent.getCurrentItem())) {
				onSelect.accept(pageLink.get(e.inventoryClickEvent.getCurrentItem()));
			}
		});
		g.addPanel(UIRegion.single(4, 4),
				new ButtonPanel(Icon.of(Material.EMERALD_BLOCK, "返回", 1, ChatColor.GOLD + "將此選單複製至其他頁碼"),
						e -> {
							// Which screen comes next is left to the caller's onCancel.
							onCancel.run();
						}));
		g.addPanel(new UIRegion(1, 1, 7, 3), list);
		g.open(p);
	}
}
