package app.routing;

import java.awt.geom.Point2D;

/**
 * Tells whether a rectangle meets a graph item's port.
 */
public interface Intersectable {
    boolean intersects(GraphItem item, double x, double y, double w, double h, Point2D anchor);
}
