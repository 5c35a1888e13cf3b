/*
 * Holds one GUI slot: its fixed location, the panels drawn there and the click actions run when it
 * is used. The constructors all end in the (UILoc, List) form. Actions are added and removed one
 * at a time and run in insertion order. clone gives the copy its own panel and action lists of
 * cloned elements, so editing the copy leaves the source slot alone.
 */
package dr.dru.gui.component;

import dr.dru.gui.ActiveGUI;
import dr.dru.gui.component.panel.UIPanel;
import dr.dru.gui.component.position.UILoc;
import dr.dru.gui.editor.action.UIClickAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

/**
 * Top level class for representing a subcomponent of GUI.
 * A slot holds a list of {@link UIPanel} and the click actions bound to it.
 */
public class IconSlot implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1;
    public final UILoc loc;
    public List<UIPanel> panels;
    /**
     * Starts empty for every constructor; runAction calls each entry in list order with the same
     * GUI and player.
     */
    public ArrayList<UIClickAction> actions = new ArrayList<>();

    public IconSlot(int slot)
    {
        this(UILoc.of(slot),new ArrayList<>());
    }

    public IconSlot(UILoc slot, List<UIPanel> panels)
    {
        loc = slot;
        this.panels = panels;
    }


    /**
     * The list is built here, so adding the single panel never touches a list owned by the caller.
     */
    public IconSlot(UILoc slot, UIPanel panel)
    {
        this(slot, new ArrayList<>());
        panels.add(panel);
    }

    public void addAction(UIClickAction action)
    {
        actions.add(action);
    }

    public void removeAction(UIClickAction action)
    {
        actions.remove(action);
    }

    public void runAction(ActiveGUI gui, Player p)
    {
         actions.forEach(a -> a.run(gui,p));
    }



    @Override
    protected IconSlot clone()
    {
        IconSlot s = null;
        try
        {
            s = (IconSlot) super.clone();
            s.panels = panels.stream().map(panel -> panel.clone()).collect(Collectors.toList());
            s.actions = new ArrayList<>(actions.stream().map(a -> a.clone()).collect(Collectors.toList()));
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return s;
    }
}
