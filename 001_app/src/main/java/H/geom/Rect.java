/*
 * Holds a rectangle as its corner and size, fixed at construction; Box copies it in and builds
 * fresh ones.
 */
package H.geom;

/**
 * An immutable axis-parallel rectangle: its upper left corner and its size.
 */
public class Rect {

    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public Rect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * The right edge is x + width, as Box.intersects computes it.
     */
    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
