/*
 * Produces an icon list from a player-to-list function evaluated on each read, so the contents can
 * differ per player and between draws. The from* factories wrap a fixed list in a function that
 * returns it unchanged; the array ones swap null entries for VoidIcon. Indexed get returns a
 * StatefulIcon that repeats the lookup at render time. That icon falls back to a default when the
 * index is past the end or the entry is null.
 */
package dr.dru.gui.component.icon;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StatefulIconList implements IIconList, Cloneable
{
  Function<Player,List<IIcon>> function;



  public StatefulIconList(Function<Player,List<IIcon>> function)
  {
    this.function = function;
  }

    public static StatefulIconList fromIconList(List<IIcon> icon)
    {
        // Every call returns this same list object, so later changes to it show up on the next
        // draw.
        return new StatefulIconList((Player p) ->  icon);
    }
    public static StatefulIconList fromItemList(List<ItemStack> icon)
    {
        return fromIconList(icon.stream().map(im -> Icon.of(im)).collect(Collectors.toList()));
    }
    public static StatefulIconList fromArray(IIcon[] icons)
    {
        ArrayList<IIcon> list = new ArrayList<>();
        for(int i = 0; i < icons.length; i++)
        {
            list.add(icons[i] != null ? icons[i] : new VoidIcon());
        }
        return fromIconList(list);
    }
    public static StatefulIconList fromItemArray(ItemStack[] icons)
    {
        ArrayList<IIcon> list = new ArrayList<>();
        for(int i = 0; i < icons.length; i++)
        {
            list.add(icons[i] != null ?  Icon.of(icons[i]) : new VoidIcon());
        }
        return fromIconList(list);
    }

    public IIcon[] toArray(Player p,int size)
    {
        IIcon[] array = new IIcon[size];
        List<IIcon> list = getIconList(p);
        for(int i = 0; i < array.length; i++)
        {
            // Pads to size with VoidIcon and drops entries beyond it; e.g. size 5 with 3 icons
            // makes indices 3 and 4 VoidIcon. Null list entries are copied as null.
            array[i] = (list.size() > i ? list.get(i) : new VoidIcon());
        }
        return array;
    }
    public ItemStack[] toItemArray(Player p,int size)
    {
        ItemStack[] array = new ItemStack[size];
        List<IIcon> list = getIconList(p);
        for(int i = 0; i < array.length; i++)
        {
            // Positions past the list end and null entries stay null here, not the blank VoidIcon
            // stack.
            array[i] = (list.size() > i && list.get(i) != null ? list.get(i).getItemStack(p) : null);
        }
        return array;
    }



  @Override
  public List<IIcon> getIconList(Player p)
  {
    return function.apply(p);
  }

  @Override
  public IIcon get(Function<Player, Integer> index,IIcon defaults)
    {
        // A null default becomes VoidIcon; it is held in a final local so the render-time lambda
        // can capture it.
        final IIcon df = defaults == null ? new VoidIcon() : defaults;
        return new StatefulIcon(p -> {
            List<IIcon> l = getIconList(p);
            // Computed at each render with that render's player, so the chosen entry can differ
            // per player and between draws.
            int idx = index.apply(p);
            if(l.size() <= idx)
                return df.getItemStack(p);
            IIcon i = l.get(idx);
            return i != null ? i.getItemStack(p) : df.getItemStack(p);
        });
    }

    @Override
    public IIcon get(Function<Player, Integer> index)
    {
        // The fallback is a stone stack with a single-space name and amount zero, the same
        // arguments VoidIcon uses.
        return get(index,Icon.of(Material.STONE," ",0));
    }

    @Override
    public IIcon get(int index, IIcon defaults)
    {
        final IIcon df = defaults == null ? new VoidIcon() : defaults;
        return new StatefulIcon(p ->
        {
            List<IIcon> l = getIconList(p);
            if(l.size() <= index)
                return df.getItemStack(p);
            IIcon i = l.get(index);
            return i != null ? i.getItemStack(p) : df.getItemStack(p);
        });
    }

    @Override
    public IIcon get(int index)
    {
        return get(index,Icon.of(Material.STONE," ",0));
    }

    @Override
    public IIconList clone()
    {

        try
        {
            // Shallow copy: both lists share the same function and so produce the same contents.
            return (StatefulIconList) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
