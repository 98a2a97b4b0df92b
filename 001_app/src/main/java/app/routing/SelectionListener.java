package app.routing;

import java.util.EventListener;

/**
 * Receives selection changes.
 */
interface SelectionListener extends EventListener {
    void onGraph2DSelectionEvent(SelectionEvent evt);
}
