package app.routing;

import java.awt.Graphics2D;

/**
 * Paints a port of a graph item.
 */
public interface Paintable {
    void paintPort(GraphItem item, Graphics2D g2d);
}
