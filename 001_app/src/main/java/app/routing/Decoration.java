package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A mark painted over the view, e.g. where a dragged point snapped.
 */
interface Decoration {
    void paint(Graphics2D g2d);

    Rectangle getBounds();
}
