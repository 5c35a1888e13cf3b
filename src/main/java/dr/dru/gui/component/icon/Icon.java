/*
 * Wraps a fixed ItemStack, copied on construction so later changes to the caller's stack don't
 * reach it. Each render runs a fresh copy through GUILib's placeholder fill and, when set, the
 * local placeholder values. The static of overloads build the stack through GUILib.getItem and
 * pass it to the constructor.
 */
package dr.dru.gui.component.icon;

import dr.dru.gui.GUILib;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Icon implements IIcon, Cloneable
{
    private static final long serialVersionUID = 1;
    private final ItemStack icon;
    /**
     * Empty by default, which makes getItemStack skip the local placeholder step.
     */
    private String[] localHolder = new String[0];

    public Icon(ItemStack icon)
    {
        this.icon = icon.clone();
    }

    public static Icon of(ItemStack itemstack)
    {
        return new Icon(itemstack);
    }
    public static Icon of(Material display, String name, int amount,List<String> lore)
    {
        return of(GUILib.getItem(display,name,amount,lore));
    }
    public static Icon of(Material display, String name, int amount, String ... lore)
    {
        return of(GUILib.getItem(display,name,amount, Arrays.asList(lore)));
    }
    public static Icon of(Material display, String name, int amount)
    {
        return of(GUILib.getItem(display,name,amount));
    }
    public static Icon of(Material display, String name)
    {
        return of(GUILib.getItem(display,name,1));
    }
    /**
     * Uses the same arguments as VoidIcon (stone, a single-space name, amount zero), but yields a
     * plain Icon.
     */
    public static Icon air()
    {
        return of(Material.STONE," ",0);
    }

    @Override
    public ItemStack getItemStack(Player p)
    {
       // Placeholders are always filled, local values only when at least one is set. Both fill a
       // copy, so the icon keeps its placeholders for the next draw.
       ItemStack i = GUILib.setPlaceholders(p,icon.clone());
       if(localHolder.length > 0)
        return GUILib.setLocalHolder(i, localHolder);
       else
        return i;
    }

    @Override
    public Icon clone()
    {
        try
        {
            // Shallow copy sharing the stack and the placeholder array; setLocalHolder replaces
            // the array rather than writing into it, so changing one copy's values does not affect
            // the other.
            return (Icon) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setLocalHolder(String ... vars)
    {
        localHolder = vars;
    }
}
