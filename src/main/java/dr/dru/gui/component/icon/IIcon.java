package dr.dru.gui.component.icon;

import java.io.Serializable;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Top level class for representing GUI icon
 *
 */
public interface IIcon extends Cloneable, Serializable
{
    long serialVersionUID = 1;
    /**
     * p may be null, since list conversions without a player pass null.
     */
    ItemStack getItemStack(Player p);
    void setLocalHolder(String ... vars);

    /**
     * Register the local Placeholder.
     * A Local Placeholder is a string variable that stays alive for as long as the {@link IIcon} is.
     * @param vars the local placeholder values
     * @return this
     */
    default IIcon localHolder(String ... vars)
    {
        setLocalHolder(vars);
        return this;
    }

    /**
     * Declared here so the copy is public and typed as IIcon, not Object.
     */
    IIcon clone();


}
