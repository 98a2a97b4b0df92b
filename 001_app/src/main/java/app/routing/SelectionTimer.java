/*
 * Debounces selection events before acting on them. Each event of the host's selection type, of
 * the kind the host's mode asks for, is stored as pending and restarts a one-shot Swing timer.
 * Only the last event of a burst is still pending when TimerTick fires, and the static accessors
 * let it read and clear that event.
 */
package app.routing;

import javax.swing.Timer;

class SelectionTimer implements SelectionListener {

    private final Timer timer;
    private SelectionEvent pendingSelection;
    private final SelectionHost outer;

    SelectionTimer(SelectionHost host) {
        this.outer = host;
        // The delay is read once here, so later changes to the host's delay are not picked up.
        this.timer = new Timer(outer.getDelay(), new TimerTick(this));
        this.timer.setRepeats(false);
    }

    public void onGraph2DSelectionEvent(SelectionEvent evt) {
        // Mode 1 reacts only to node selections and mode 2 only to edge selections; any other mode
        // ignores every event.
        if (evt.getType() == outer.getSelectionType()) {
            // mode 1 reacts to node selections, mode 2 to edge selections
            if ((evt.isNodeSelection() && outer.getMode() == 1) ||
                (evt.isEdgeSelection() && outer.getMode() == 2)) {
                pendingSelection = evt;
                // Restart resets the countdown: with a 300 ms delay, events at 0 and 200 ms fire
                // once near 500 ms with the second event.
                timer.restart();
            }
        }
    }

    static SelectionEvent getPendingSelection(SelectionTimer selectionTimer) {
        return selectionTimer.pendingSelection;
    }

    static SelectionHost getOuter(SelectionTimer selectionTimer) {
        return selectionTimer.outer;
    }

    /**
     * Returns its argument so a caller can store and use the value in one expression.
     */
    static SelectionEvent setPendingSelection(SelectionTimer selectionTimer, SelectionEvent evt) {
        selectionTimer.pendingSelection = evt;
        return evt;
    }
}
