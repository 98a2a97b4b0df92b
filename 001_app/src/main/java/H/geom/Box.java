package H.geom;

/**
 * A movable axis-parallel box. Its anchor is its upper left corner, which setLocation moves.
 */
public class Box {

    private double x;
    private double y;
    private double width;
    private double height;

    public Box(Rect bounds) {
        this.x = bounds.getX();
        this.y = bounds.getY();
        this.width = bounds.getWidth();
        this.height = bounds.getHeight();
    }

    public Rect getBounds() {
        return new Rect(x, y, width, height);
    }

    /**
     * Keeps the anchor and changes the size.
     */
    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void setLocation(Point anchor) {
        this.x = anchor.getX();
        this.y = anchor.getY();
    }

    public Point getAnchor() {
        return new Point(x, y);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Whether the box and the rectangle overlap once the box is grown by eps on each side; boxes
     * that only touch count as overlapping.
     */
    public static boolean intersects(Box box, Rect rect, double eps) {
        return box.x - eps <= rect.getX() + rect.getWidth()
                && rect.getX() <= box.x + box.width + eps
                && box.y - eps <= rect.getY() + rect.getHeight()
                && rect.getY() <= box.y + box.height + eps;
    }

    /**
     * Boxes are equal when they have the same anchor and size.
     */
    public boolean equals(Object o) {
        if (!(o instanceof Box)) {
            return false;
        }
        Box b = (Box) o;
        return x == b.x && y == b.y && width == b.width && height == b.height;
    }

    public int hashCode() {
        return Double.hashCode(x) * 31 * 31 * 31 + Double.hashCode(y) * 31 * 31
                + Double.hashCode(width) * 31 + Double.hashCode(height);
    }
}
