/*
 * Stands for an empty icon position. Each render ignores the player and builds a fresh stone stack
 * through GUILib, named by a single space with amount zero. Any local placeholder values passed in
 * are discarded.
 */
package dr.dru.gui.component.icon;

import dr.dru.gui.GUILib;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class VoidIcon implements IIcon, Cloneable
{
    public VoidIcon() {}




    @Override
    public ItemStack getItemStack(Player p)
    {
        return GUILib.getItem(Material.STONE, " ",0);
    }

    @Override
    public void setLocalHolder(String ... vars )
    {

    }


    @Override
    public VoidIcon clone()
    {
        try
        {

            return (VoidIcon) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
