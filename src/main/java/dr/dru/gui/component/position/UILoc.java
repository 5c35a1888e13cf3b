/*
 * Converts between a slot index and a column/row pair in a grid nine slots wide; of(int) and
 * toInvLoc undo each other, e.g. slot 11 gives x 2, y 1, and 1*9+2 gives 11 back.
 */
package dr.dru.gui.component.position;

import java.io.Serializable;

/**
 * A column (x) and row (y) of a chest inventory, nine columns wide.
 */
public class UILoc implements Serializable
{
    private static final long serialVersionUID = 1;
    public final int x, y;

    private UILoc(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public static UILoc of(int slot)
    {
        return new UILoc(slot % 9, slot / 9);
    }

    public static UILoc of(int x, int y)
    {
        return new UILoc(x, y);
    }

    public int toInvLoc()
    {
        return y * 9 + x;
    }
}
