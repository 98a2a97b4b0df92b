/*
 * Presents a node's position and size as a Rectangle2D, so code that works on rectangles can use
 * the node directly. Each getter reads the node on every call, so later moves or resizes show
 * through without rebuilding the adapter.
 */
package app.routing;

import java.awt.geom.Rectangle2D;

final class BoundsAdapter extends Rectangle2D {

    /**
     * Source of all four coordinates; the superclass holds no geometry of its own here.
     */
    private final Node node;

    protected BoundsAdapter(Node node) {
        super();
        this.node = node;
    }

    public double getHeight() {
        return node.getHeight();
    }

    public double getWidth() {
        return node.getWidth();
    }

    public double getX() {
        return node.getX();
    }

    public double getY() {
        return node.getY();
    }

    public boolean isEmpty() {
        return false;
    }

    public int outcode(double x, double y) {
        return 0;
    }

    public void setRect(double d, double d1, double d2, double d3) {

    }

    public Rectangle2D createIntersection(Rectangle2D rectangle2d) {
        return null;
    }

    public Rectangle2D createUnion(Rectangle2D rectangle2d) {
        return null;
    }
}
