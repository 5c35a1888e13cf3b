/*
 * Describes icon lists read whole or by index for a player, where an index is a fixed number or a
 * function of the player, with an optional fallback icon.
 */
package dr.dru.gui.component.icon;

import java.io.Serializable;
import java.util.List;
import java.util.function.Function;

import org.bukkit.entity.Player;

public interface IIconList extends Cloneable, Serializable
{
    List<IIcon> getIconList(Player p);
    IIcon get(Function<Player,Integer> index,IIcon defaults);
    IIcon get(Function<Player,Integer> index);
    IIcon get(int index, IIcon defaults);
    IIcon get(int index);

    IIconList clone();


}
