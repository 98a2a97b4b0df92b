package app.routing;

import H.geom.Point;

/**
 * A line a dragged point can snap to. Orientation 1 is a vertical line at the position's x,
 * orientation 0 a horizontal line at its y; the side says which part of the dragged item meets
 * it (16 the point itself, 4/8 its right/left edge, 1/2 its bottom/top edge). The range is the
 * stretch of the line that is drawn, and the weight scales how strongly it attracts.
 */
class GuideLine {

    private final byte orientation;
    private final byte side;
    private final Point position;
    final double rangeBegin;
    final double rangeEnd;
    final Object owner;
    final double weight;

    GuideLine(byte orientation, byte side, Point position, double rangeBegin, double rangeEnd,
              Object owner, double weight) {
        this.orientation = orientation;
        this.side = side;
        this.position = position;
        this.rangeBegin = rangeBegin;
        this.rangeEnd = rangeEnd;
        this.owner = owner;
        this.weight = weight;
    }

    byte getOrientation() {
        return orientation;
    }

    byte getSide() {
        return side;
    }

    Point getPosition() {
        return position;
    }
}
