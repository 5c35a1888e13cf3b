/*
 * Wraps a Consumer of one GUI event type in a Serializable holder; run hands the event straight to
 * it.
 */
package dr.dru.gui.listener;

import dr.dru.gui.listener.event.GUIEvent;

import java.io.Serializable;
import java.util.function.Consumer;

public class GUIListener<T extends GUIEvent> implements Serializable {
    private static final long serialVersionUID = 1L;
    Consumer<T> event;

    public GUIListener(Consumer<T> event) {
        this.event = event;
    }

    public void run(T event) {
        this.event.accept(event);
    }
}
