/*
 * Keeps a fixed-size list of slots indexed by inventory position, with one empty IconSlot per
 * index created up front. Slots are looked up, replaced or reset by their location converted with
 * toInvLoc, so a slot's own loc decides where set stores it, and clone deep-copies every slot.
 */
package dr.dru.gui.component;

import dr.dru.gui.component.position.UILoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class IconSlotContainer implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1;
    private ArrayList<IconSlot> container = new ArrayList<>();

    public IconSlotContainer(int size)
    {
        for(int i = 0; i < size; i++)
        {
            container.add(new IconSlot(i));
        }
    }

    public IconSlot getSlot(int slot)
    {
        // An index past the end yields a new slot that is not stored, e.g. getSlot(60) on a
        // 54-slot container.
        return container.size() > slot ? container.get(slot) : new IconSlot(slot);
    }
    public IconSlot getSlot(UILoc loc)
    {
        return getSlot(loc.toInvLoc());
    }

    public List<IconSlot> getSlots()
    {
        return container;
    }


    public void set(IconSlot slot)
    {
        int idx = slot.loc.toInvLoc();
        // Slots beyond the size fixed at construction are silently dropped; the container never
        // grows.
        if(idx >= container.size())
            return;
        container.set(idx,slot);
    }

    public void remove(UILoc loc)
    {
        container.set(loc.toInvLoc(),new IconSlot(loc.toInvLoc()));
    }

    public int getSize()
    {
        return container.size();
    }

    @Override
    public IconSlotContainer clone()
    {
        IconSlotContainer con = null;
        try
        {
            con = (IconSlotContainer) super.clone();
            con.container = new ArrayList<>(container.stream().map(slot -> slot.clone()).collect(Collectors.toList()));
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return con;
    }
}
