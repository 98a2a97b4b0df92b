package H.a;

import java.awt.Graphics2D;

/**
 * Painter role of a node realizer configuration.
 */
public interface at {
    void paint(app.routing.Node node, Graphics2D g2d);
}
