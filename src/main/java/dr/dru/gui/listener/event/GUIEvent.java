/*
 * Base for the GUI events; gui is transient, so it is null after deserialization.
 */
package dr.dru.gui.listener.event;

import dr.dru.gui.ActiveGUI;

import java.io.Serializable;

public class GUIEvent implements Serializable {
    private static final long serialVersionUID = 1L;
    public final transient ActiveGUI gui;

    public GUIEvent(ActiveGUI gui) {
        this.gui = gui;
    }
}
