package H.a;

import java.awt.geom.Point2D;

/**
 * Intersection-test role of a node realizer configuration.
 */
public interface qk {
    boolean intersects(app.routing.Node node, double x, double y, double w, double h, Point2D anchor);
}
