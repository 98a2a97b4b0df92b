/*
 * Paints a small plus-shaped cross centred on a point and reports the integer rectangle it covers,
 * so callers can repaint only that area.
 */
package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class CrossMarker implements Decoration {

    private static final int CROSS_SIZE = 3;
    final double centerY;
    final double centerX;

    CrossMarker(double x, double y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void paint(Graphics2D g2d) {
        // One line object is reused for both strokes, each reaching three units either side of the
        // centre.
        Line2D.Double line = new Line2D.Double(centerX - CROSS_SIZE, centerY, centerX + CROSS_SIZE, centerY);
        g2d.draw(line);
        line.setLine(centerX, centerY - CROSS_SIZE, centerX, centerY + CROSS_SIZE);
        g2d.draw(line);
    }

    /**
     * Floor on the low side and ceil on the high side cover fractional centres: centre (10.5, 4)
     * gives x from 7 to 14 and y from 1 to 7, so Rectangle(7, 1, 7, 6).
     */
    public Rectangle getBounds() {
        int minX = (int) Math.floor(centerX - CROSS_SIZE);
        int maxX = (int) Math.ceil(centerX + CROSS_SIZE);
        int minY = (int) Math.floor(centerY - CROSS_SIZE);
        int maxY = (int) Math.ceil(centerY + CROSS_SIZE);
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }
}
