package app.routing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the pending selection of a SelectionTimer to its host when the timer fires.
 */
class TimerTick implements ActionListener {

    private final SelectionTimer timer;

    TimerTick(SelectionTimer timer) {
        this.timer = timer;
    }

    public void actionPerformed(ActionEvent e) {
        SelectionEvent evt = SelectionTimer.getPendingSelection(timer);
        if (evt != null) {
            SelectionTimer.setPendingSelection(timer, null);
            SelectionTimer.getOuter(timer).selectionSettled(evt);
        }
    }
}
