package app.routing;

/**
 * Owner of a SelectionTimer: says which selections matter and handles the one that settles.
 */
interface SelectionHost {

    /** Delay in milliseconds before a selection counts as settled. */
    int getDelay();

    /** The selection event type the host reacts to. */
    int getSelectionType();

    /** 1 for node selections, 2 for edge selections. */
    int getMode();

    void selectionSettled(SelectionEvent evt);
}
