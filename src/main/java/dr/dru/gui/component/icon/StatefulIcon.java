/*
 * Renders an icon by calling a player-to-ItemStack function on every draw, then applying GUILib's
 * placeholder fill and any local placeholder values. StatefulIconList uses it to put off index
 * lookups until a player is known.
 */
package dr.dru.gui.component.icon;

import dr.dru.gui.GUILib;

import java.util.function.Function;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StatefulIcon implements IIcon
{
    Function<Player,ItemStack> function;
    public String[] localHolder = new String[0];


    public StatefulIcon(Function<Player,ItemStack> function)
    {
        this.function = function;
    }

    @Override
    public ItemStack getItemStack(Player p)
    {
       ItemStack o = function.apply(p);
       // A null result becomes an AIR stack of amount 0 and skips both placeholder steps.
       if(o == null)
        return new ItemStack(Material.AIR,0);

       o = GUILib.setPlaceholders(p,o);
        if(localHolder.length > 0)
            return GUILib.setLocalHolder(o, localHolder);
        else
            return o;
    }

    @Override
    public StatefulIcon clone()
    {

        try
        {
            StatefulIcon i = (StatefulIcon) super.clone();
            // The copy shares the function but gets its own placeholder array.
            i.localHolder = localHolder.clone();
            return i;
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
        this.localHolder = vars;
    }
}
