/*
 * A rectangle of slots given by two inclusive corners: getLocs expands it into single locations,
 * getSize counts them, and clone builds a new region from the same corner values.
 */
package dr.dru.gui.component.position;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A rectangle of slots between two corners, both inclusive.
 */
public class UIRegion implements Serializable
{
    private static final long serialVersionUID = 1;
    public UILoc firstL, secondL;

    public UIRegion(int x1, int y1, int x2, int y2)
    {
        firstL = UILoc.of(x1, y1);
        secondL = UILoc.of(x2, y2);
    }

    public static UIRegion single(UILoc loc)
    {
        return single(loc.x, loc.y);
    }

    public static UIRegion single(int x, int y)
    {
        return new UIRegion(x, y, x, y);
    }

    /**
     * Row by row, each from left to right.
     */
    public Iterator<UILoc> getLocs()
    {
        List<UILoc> locs = new ArrayList<>();
        // Assumes the first corner is the upper-left one; otherwise a loop runs zero times and no
        // locations are returned.
        for(int y = firstL.y; y <= secondL.y; y++)
        {
            for(int x = firstL.x; x <= secondL.x; x++)
            {
                locs.add(UILoc.of(x, y));
            }
        }
        return locs.iterator();
    }

    public int getSize()
    {
        // Inclusive corners add one per axis: (0,0) to (8,2) gives 9 by 3, that is 27 slots.
        return (secondL.x - firstL.x + 1) * (secondL.y - firstL.y + 1);
    }

    @Override
    public UIRegion clone()
    {
        return new UIRegion(firstL.x, firstL.y, secondL.x, secondL.y);
    }
}
