package app.routing;

/**
 * Tells whether a point lies in a graph item's port.
 */
public interface Containable {
    boolean contains(GraphItem item, double x, double y);
}
