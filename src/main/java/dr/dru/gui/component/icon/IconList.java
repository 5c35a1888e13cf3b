/*
 * Holds a fixed array of icons that does not depend on the player, built from icons or from
 * ItemStacks, with null stacks turned into VoidIcon. The from* factories size the array first,
 * copy at most that many entries and leave the rest null. The conversion methods render or copy
 * the array, and the IIconList getters ignore the player.
 */
package dr.dru.gui.component.icon;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class IconList implements IIconList, Cloneable
{
    /**
     * Shared by reference: the array constructor and toArray hand out this same array, so writes
     * through either are seen by the list.
     */
    public IIcon[] icons;

    public IconList(IIcon[] array)
    {
        icons = array;
    }
    public IconList(ItemStack[] array)
    {
        icons = new IIcon[array.length];
        for(int i = 0; i < array.length; i++)
        {
            icons[i] = array[i] != null ? Icon.of(array[i]) : new VoidIcon();
        }
    }
    private IconList() {}

    public static IconList fromList(List<IIcon> list, int size)
    {
        IconList il = new IconList();
        il.icons = new IIcon[size];
        // Stops at whichever is shorter; e.g. size 9 with a 4-element list fills indices 0 to 3
        // and leaves 4 to 8 null, while a 12-element list is cut to 9.
        for(int i = 0; i < size && i < list.size(); i++)
        {
            il.icons[i] = list.get(i);
        }
        return il;
    }
    public static IconList fromItemList(List<ItemStack> list, int size)
    {
        IconList il = new IconList();
        il.icons = new IIcon[size];
        for(int i = 0; i < size && i < list.size(); i++)
        {
            il.icons[i] = list.get(i) != null ? Icon.of(list.get(i)) : new VoidIcon();
        }
        return il;
    }

    public IIcon[] toArray()
    {
        return icons;
    }
    public ItemStack[] toItemArray(Player p)
    {
        // Null entries stay null in the result; only non-null icons are rendered for p.
        ItemStack[] is = new ItemStack[icons.length];
        for(int i = 0; i < icons.length; i++)
        {
            if(icons[i] != null)
            {
                is[i] = icons[i].getItemStack(p);
            }
        }
        return is;
    }
    public ItemStack[] toItemArray()
    {
        ItemStack[] is = new ItemStack[icons.length];
        for(int i = 0; i < icons.length; i++)
        {
            if(icons[i] != null)
            {
                // Renders with a null player, so every icon reached here gets p as null.
                is[i] = icons[i].getItemStack(null);
            }
        }
        return is;
    }
    public List<IIcon> toList()
    {
        return Arrays.stream(icons).collect(Collectors.toList());
    }
    public List<ItemStack> toItemList(Player p)
    {
        return Arrays.stream(icons).map(i -> i.getItemStack(p)).collect(Collectors.toList());
    }
    public List<ItemStack> toItemList()
    {
        return toItemList(null);
    }


    @Override
    public IIconList clone()
    {

        try
        {
            IconList il = (IconList) super.clone();
            // own array so the original's icons are left untouched
            il.icons = icons.clone();
            for(int i = 0; i < icons.length; i++)
            {
                il.icons[i] = icons[i] != null ? icons[i].clone() : null;
            }
            return il;
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<IIcon> getIconList(Player p)
    {
        return toList();
    }

    @Override
    public IIcon get(Function<Player, Integer> index, IIcon defaults)
    {
        // The index function is applied to null, so here it cannot depend on a player, unlike in
        // StatefulIconList.
        return get(index.apply(null),defaults);
    }

    @Override
    public IIcon get(Function<Player, Integer> index)
    {
        return get(index.apply(null),new VoidIcon());
    }

    @Override
    public IIcon get(int index, IIcon defaults)
    {
        // A null entry and an index at or past the end both give the default.
        return get(index) != null ? get(index) : defaults;
    }

    @Override
    public IIcon get(int index)
    {
        return index < icons.length ? icons[index] : null;
    }
}
