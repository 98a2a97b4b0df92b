/*
 * Listens for the end of a drag and clears the controller's current drag data, but only when that
 * data is still the object this listener was created with.
 */
package app.routing;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DragEndHandler extends DragSourceAdapter {

    private final DragData data;
    private final DragController controller;

    DragEndHandler(DragController controller, DragData data) {
        super();
        this.controller = controller;
        this.data = data;
    }

    public void dragDropEnd(DragSourceDropEvent event) {
        // The identity test keeps a later drag, whose data has already replaced this one, from
        // being cleared when an older drag ends.
        if (DragController.getCurrent(this.controller) == this.data) {
            DragController.setCurrent(this.controller, null);
            DragController.setCurrent(this.controller, null);
        }
    }
}
