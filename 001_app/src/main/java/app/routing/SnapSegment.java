package app.routing;

import H.geom.Point;

/**
 * A guide line through a fixed point that the dragged point itself (side 16) snaps to.
 */
class SnapSegment extends GuideLine {

    SnapSegment(byte orientation, Point point, double rangeBegin, double rangeEnd) {
        super(orientation, (byte) 16, point, rangeBegin, rangeEnd, null, 1.0);
    }
}
