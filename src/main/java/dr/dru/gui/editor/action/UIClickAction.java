/*
 * Stores a click action as a UIAction id plus an optional string payload and carries it out for a
 * player. run maps the id back to its enum constant through a static table. It schedules inventory
 * closing and command dispatch on the Bukkit scheduler, and runs page turns at once through the
 * GUI's editor. equals accepts either another UIClickAction or a bare UIAction constant.
 */
package dr.dru.gui.editor.action;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.GUILib;

import java.io.Serializable;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UIClickAction implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Holds the ordinal of a UIAction constant, so reordering the enum constants changes what
     * stored values mean.
     */
    public int type;
    public String content;
    /**
     * Filled once by the static block, mapping each constant's id back to the constant so run can
     * switch on it.
     */
    private static HashMap<Integer, UIAction> actions = new HashMap<>();

    static {
        for (UIAction a : UIAction.values()) {
            actions.put(a.getId(), a);
        }
    }

    public UIClickAction(UIAction action) {
        this.type = action.getId();
    }

    public UIClickAction(UIAction action, String content) {
        this.type = action.getId();
        this.content = content;
    }

    public void run(ActiveGUI gui, Player p) {
        Bukkit.getLogger().info("run " + type + " : " + content);
        // type must be the id of a UIAction constant, because switching on the null that get
        // returns for any other id throws NullPointerException.
        switch (actions.get(type)) {
            case CloseGUI:
                Bukkit.getScheduler().runTask(GUILib.getRegisterer(), () -> {
                    p.closeInventory();
                });
                break;
            case RunCommand:
                Bukkit.getScheduler().runTask(GUILib.getRegisterer(), () -> {
                    p.closeInventory();
                    // Every "@s" in content becomes the clicking player's name before the player
                    // runs the command.
                    p.performCommand(content.replace("@s", p.getName()));
                });
                break;
            case RunCommandAdmin:
                Bukkit.getScheduler().runTask(GUILib.getRegisterer(), () -> {
                    p.closeInventory();
                    // Same "@s" substitution, but the command is dispatched as the console sender
                    // rather than the player.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), content.replace("@s", p.getName()));
                });
                break;
            case TurnPage:
                // content must hold a decimal integer, for example "2" previews page 2; anything
                // else throws NumberFormatException.
                int page = Integer.parseInt(content);
                gui.belongEditor.preview(p, page);
                break;
            default: break;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UIClickAction) {
            UIClickAction other = (UIClickAction) obj;
            // content is compared only when the other side's content is non-null, so a null there
            // matches any content here.
            if (other.type != type || (other.content != null && !other.content.equals(content))) return false;
        } else if (obj instanceof UIAction) {
            // Against a bare enum constant, only the id is compared.
            if (type != ((UIAction) obj).getId()) return false;
        } else return false;
        return true;
    }

    @Override
    public UIClickAction clone() {
        UIClickAction click = null;
        try {
            click = (UIClickAction) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return click;
    }

    public static enum UIAction {
        CloseGUI,
        RunCommand,
        RunCommandAdmin,
        TurnPage;

        public final int getId() {
            return this.ordinal();
        }
    }
}
