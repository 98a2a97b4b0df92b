package app.routing;

/**
 * A change of the selection: its type and the node or edge it concerns.
 */
public class SelectionEvent {

    private final int type;
    private final Object subject;

    public SelectionEvent(int type, Object subject) {
        this.type = type;
        this.subject = subject;
    }

    public int getType() {
        return type;
    }

    public boolean isNodeSelection() {
        return subject instanceof app.reflect.Node;
    }

    public boolean isEdgeSelection() {
        return subject instanceof app.reflect.Edge;
    }
}
