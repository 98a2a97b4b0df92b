/*
 * Builds guide lines around the current route and its other visible edges, measures how close a
 * dragged point is to each along x or y, and hands the matches to applySnapLines from SnapSupport.
 * One of the initSnapping overloads must run first: it resets state, starts the SnapSupport
 * session and records the source box, edge, route and target node that snap reads. cleanUp clears
 * that state again, and until the next initSnapping, snapTo returns points unchanged.
 */
package app.routing;

import H.geom.Box;
import H.geom.Point;
import H.geom.Rect;
import H.graph.GraphItem;
import H.graph.GraphNode;
import H.util.ItemList;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

public class OrthogonalEdgeRouter extends SnapSupport {

    /**
     * Route of sourceEdge; only the RouteEdge overload of initSnapping sets it, and
     * buildNodeSegments reads its bounds.
     */
    private EdgeRoute route;
    private double spacing;
    private RouteEdge sourceEdge;
    private GraphItem targetNode;
    /**
     * Its size sets the half-width and half-height offsets in addSnapResults, and its anchor
     * starts the two extra segments there.
     */
    private Box sourceBox;
    /**
     * True only between an initSnapping call and the next reset; while it is false, snapTo skips
     * applySnapLines.
     */
    private boolean routed;
    /**
     * Snap distance for the EdgeView overload, while spacing serves the RouteEdge overload; the
     * defaults are 30 and 5.
     */
    private double bendOffset;

    public OrthogonalEdgeRouter() {
        this(null);
    }

    public OrthogonalEdgeRouter(ViewContext hc) {
        super(hc);

        setBendOffset(30.0f);
        setSpacing(5.0f);
        routed = false;
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
        reset();
    }

    private void reset() {
        route = null;
        sourceEdge = null;
        targetNode = null;
        routed = false;
        sourceBox = null;
    }

    /**
     * After reset, sourceEdge, route and targetNode stay null, so snap finds neither a PaddedItem
     * nor a GraphNode and passes an empty list to snapTo.
     */
    public void initSnapping(Point dfp, EdgeView edgeRealizer) {
        reset();
        setStartPoint(dfp);
        setSnapDistance(getBendOffset());
        begin();
        sourceBox = edgeRealizer.getBox();
        routed = true;
    }


    /**
     * reset runs first so nothing from an earlier session survives; the snap distance here comes
     * from spacing, not bendOffset.
     */
    public void initSnapping(Point dfp, RouteEdge edge) {
        reset();
        setStartPoint(dfp);
        setSnapDistance(getSpacing());
        begin();
        sourceEdge = edge;
        route = sourceEdge.getRoute();
        sourceBox = sourceEdge.getBox();
        targetNode = sourceEdge.getTarget();
        routed = true;
    }

    /**
     * A PaddedItem target is checked first, so a target that is also a GraphNode uses its own
     * padding. A plain GraphNode target uses the source edge's padding, and any other target
     * yields no guide lines.
     */
    @Override
    public Point snap(Point dfp) {
        final ItemList l = new ItemList();

        if (targetNode instanceof PaddedItem) {
            addSnapResults(((PaddedItem) targetNode).getPadding(), dfp, l);
            return snapTo(l, dfp);
        }
        if (targetNode instanceof GraphNode) {
            addSnapResults(sourceEdge.getPadding(), dfp, l);
        }
        return snapTo(l, dfp);
    }

    public Point snapTo(List l, Point dfp) {
        // prepare runs on every call, even when routed is false and the point is returned as
        // given.
        prepare();
        return routed ? applySnapLines(l, dfp) : dfp;
    }

    /**
     * Collects results from three groups: the route's lines, the lines of other visible edges, and
     * two lines from the source anchor. Only the first group uses the padded size. With a 40 by 20
     * box and d of 5, b2 is 50 by 30, so route lines are matched with offsets 25 and 15, while the
     * other groups use 20 and 10.
     */
    private void addSnapResults(double d, Point sourcePort, List result) {
        final Box bb = sourceBox;
        final Box b2 = new Box(bb.getBounds());
        b2.setSize(b2.getWidth() + 2.0f * d, b2.getHeight() + 2.0f * d);
        b2.setLocation(sourcePort);

        final List nodeSegments = buildNodeSegments();
        if (nodeSegments != null && !nodeSegments.isEmpty()) {
            Point headCenter = new Point(
                    b2.getWidth() * 0.5f, b2.getHeight() * 0.5f);
            matchSegments(sourcePort, headCenter, nodeSegments, result);
        }
        final List edgeSegments = buildEdgeSegments();
        if (edgeSegments != null && !edgeSegments.isEmpty()) {
            Point tailCenter = new Point(
                    bb.getWidth() * 0.5f, bb.getHeight() * 0.5f);
            matchSegments(sourcePort, tailCenter, edgeSegments, result);
        }
        // A vertical segment through the source anchor spans from its y to the center y of
        // sourceEdge's bounds, and a horizontal one spans from its x to the center x.
        final List obstacles = new ItemList();
        final Rect b3 = sourceEdge.getBounds();
        final double triggerY = (double) b3.getX() + (double) b3.getWidth() * 0.5f;
        final double triggerX = (double) b3.getY() + (double) b3.getHeight() * 0.5f;
        {
            final Point port = bb.getAnchor();
            obstacles.add(new SnapSegment(
                    (byte) 1,
                    port,
                    (double) Math.min(port.getY(), triggerX),
                    (double) Math.max(port.getY(), triggerX)));
            obstacles.add(new SnapSegment(
                    (byte) 0,
                    port,
                    (double) Math.min(port.getX(), triggerY),
                    (double) Math.max(port.getX(), triggerY)));
        }
        matchSegments(
                sourcePort,
                new Point(bb.getWidth() * 0.5f, bb.getHeight() * 0.5f),
                obstacles,
                result);
    }

    private void matchSegments(
            Point sourcePort,
            Point targetPort,
            List list,
            List result) {
        // The snap distance is divided by the zoom: a distance of 5 at zoom 2 allows matches
        // within 2.5 units.
        final double maxSegmentLength = getSnapDistance() / getView().getZoom();

        for (Iterator it = list.iterator(); it.hasNext();) {
            GuideLine segment = (GuideLine) it.next();
            // orientation 1 compares x coordinates, otherwise y coordinates
            if (segment.getOrientation() == 1) {
                final double segX = segment.getPosition().getX();
                final double sourceX = sourcePort.getX();
                double dx = 0;

                // A side-16 line is compared with the point itself; each line has one side, so it
                // adds at most one result.
                if (segment.getSide() == 16) {
                    dx = segX - (sourceX);
                    // The comparison is strict, so a line exactly maxSegmentLength away is
                    // ignored; the weight maxSegmentLength - |dx| grows as the line gets closer.
                    if (Math.abs(dx) < maxSegmentLength) {
                        result.add(
                                SnapResult.create(
                                maxSegmentLength - Math.abs(dx),
                                segment,
                                true,
                                sourceX + (dx)));
                    }
                }
                // wd is half the box width: side 4 aligns the point plus wd with the line, and
                // side 8 aligns the point minus wd. With sourceX 100, wd 20, segX 123 and a limit
                // of 5, side 4 gives dx 3, weight 2 and snapped x 103, which puts 103 + 20 on the
                // line.
                final double wd = targetPort.getX();
                if (segment.getSide() == 4) {
                    dx = segX - (sourceX + wd);
                    if (Math.abs(dx) < maxSegmentLength) {
                        result.add(
                                SnapResult.create(
                                maxSegmentLength - Math.abs(dx),
                                segment,
                                true,
                                sourceX + (dx)));
                    }
                }

                if (segment.getSide() == 8) {
                    dx = segX - (sourceX + wd * (-1d));
                    if (Math.abs(dx) < maxSegmentLength) {
                        result.add(
                                SnapResult.create(
                                maxSegmentLength - Math.abs(dx),
                                segment,
                                true,
                                sourceX + (dx)));
                    }
                }

            } else
            {

                final double segY = segment.getPosition().getY();
                final double targetY = sourcePort.getY();

                double dy = 0;
                if (segment.getSide() == 16) {
                    dy = segY - (targetY);
                    if (Math.abs(dy) < maxSegmentLength) {
                        result.add(SnapResult.create(
                                maxSegmentLength - Math.abs(dy),
                                segment,
                                false,
                                targetY + (dy)));
                    }
                }
                // ht plays the same role for y: side 1 aligns the point plus ht with the line, and
                // side 2 aligns the point minus ht.
                final double ht = targetPort.getY();
                if (segment.getSide() == 1) {
                    dy = segY - (targetY + ht);
                    if (Math.abs(dy) < maxSegmentLength) {
                        result.add(SnapResult.create(
                                maxSegmentLength - Math.abs(dy),
                                segment,
                                false,
                                targetY + (dy)));
                    }
                }

                if (segment.getSide() == 2) {
                    dy = segY - (targetY + ht * (-1d));
                    if (Math.abs(dy) < maxSegmentLength) {
                        result.add(SnapResult.create(
                                maxSegmentLength - Math.abs(dy),
                                segment,
                                false,
                                targetY + (dy)));
                    }
                }

            }
        }

    }

    /**
     * Returns an empty list when the route's box lies outside the visible area. Otherwise it adds
     * seven vertical and seven horizontal lines: one through the route's center, and three at each
     * of its two x edges and two y edges, one per side value, so the point's center or either
     * offset can line up with them. Each range runs from the route's center to the source anchor.
     */
    private List buildNodeSegments() {
        final List segments = new ItemList();
        final EdgeRoute route = this.route;
        if (overlapsViewport(route)) {
            final double x = route.getX();
            final double y = route.getY();
            final double w = route.getWidth();
            final double h = route.getHeight();
            final double midx = x + w * 0.5f;
            final double midy = y + h * 0.5f;
            final Point port = sourceEdge.getBox().getAnchor();
            {
                final double portY = port.getY();
                final double top = Math.min(midy, portY);
                final double bottom = Math.max(midy, portY);

                // Vertical lines use only their x when matched, so midy here only fills the stored
                // position's other coordinate.
                segments.add(verticalLine((byte) 16,
                        midx, midy, top, bottom));
                segments.add(verticalLine((byte) 4,
                        x, midy, top, bottom));
                segments.add(verticalLine((byte) 16,
                        x, midy, top, bottom));
                segments.add(verticalLine((byte) 8,
                        x, midy, top, bottom));
                segments.add(verticalLine((byte) 4,
                        x + w, midy, top, bottom));
                segments.add(verticalLine((byte) 16,
                        x + w, midy, top, bottom));
                segments.add(verticalLine((byte) 8,
                        x + w, midy, top, bottom));
            }
            {
                final double portX = port.getX();
                final double left = Math.min(midx, portX);
                final double right = Math.max(midx, portX);
                segments.add(horizontalLine((byte) 16,
                        midx, midy, left, right));
                segments.add(horizontalLine((byte) 1,
                        midx, y, left, right));
                segments.add(horizontalLine((byte) 16,
                        midx, y, left, right));
                segments.add(horizontalLine((byte) 2,
                        midx, y, left, right));
                segments.add(horizontalLine((byte) 1,
                        midx, y + h, left, right));
                segments.add(horizontalLine((byte) 16,
                        midx, y + h, left, right));
                segments.add(horizontalLine((byte) 2,
                        midx, y + h, left, right));
            }
        }
        return segments;
    }

    /**
     * For every route edge whose box differs from the source edge's box and overlaps the visible
     * area, adds three vertical and three horizontal lines, each position with one side only.
     * Bounds at x 10 with width 30 give vertical lines at 10 with side 8, at 25 with side 16 and
     * at 40 with side 4. Each range runs from that edge's center to the center of the source
     * edge's bounds.
     */
    private List buildEdgeSegments() {
        final List segments = new ItemList();
        final EdgeRoute route = this.route;

        final Box sourceBox = this.sourceEdge.getBox();

        final Rect sourcePort = this.sourceEdge.getBounds();
        final double sourceX = (double) sourcePort.getX() + (double) sourcePort.getWidth() * 0.5f;
        final double sourceY = (double) sourcePort.getY() + (double) sourcePort.getHeight() * 0.5f;
        for (int i = 0, n = route.edgeCount(); i < n; i++) {

            final RouteEdge currentEdge = route.getEdge(i);
            final Box targetBox = currentEdge.getBox();
            if (!sourceBox.equals(targetBox) && overlapsViewport(targetBox)) {
                final Rect targetPort = currentEdge.getBounds();
                final double targetX = targetPort.getX();
                final double targetY = targetPort.getY();
                final double targetW = targetPort.getWidth();
                final double targetH = targetPort.getHeight();
                final double midx = targetX + targetW * 0.5f;
                final double midy = targetY + targetH * 0.5f;
                {
                    final double segmentTop = Math.min(midy, sourceY);
                    final double segmentBottom = Math.max(midy, sourceY);
                    segments.add(verticalLine((byte) 8,
                            targetX, midy, segmentTop, segmentBottom));
                    segments.add(verticalLine((byte) 16,
                            midx, midy, segmentTop, segmentBottom));
                    segments.add(verticalLine((byte) 4,
                            targetX + targetW, midy, segmentTop, segmentBottom));
                }
                {
                    final double segmentLeft = Math.min(midx, sourceX);
                    final double segmentRight = Math.max(midx, sourceX);

                    segments.add(horizontalLine((byte) 2,
                            midx, targetY, segmentLeft, segmentRight));
                    segments.add(horizontalLine((byte) 16,
                            midx, midy, segmentLeft, segmentRight));
                    segments.add(horizontalLine((byte) 1,
                            midx, targetY + targetH, segmentLeft, segmentRight));
                }
            }
        }
        return segments;
    }

    private static GuideLine horizontalLine(byte side, double x, double y, double rangeBegin, double rangeEnd) {
        return createLine((byte) 0, side, x, y, rangeBegin, rangeEnd);
    }

    private static GuideLine verticalLine(byte side, double x, double y, double rangeBegin, double rangeEnd) {
        return createLine((byte) 1, side, x, y, rangeBegin, rangeEnd);
    }

    /**
     * Both helpers create their lines here: axis 1 marks vertical lines and 0 horizontal ones,
     * matching the orientation test in matchSegments.
     */
    private static GuideLine createLine(
            byte axis,
            byte side,
            double x,
            double y,
            double rangeBegin,
            double rangeEnd) {
        return new GuideLine(axis, side, new Point(x, y), rangeBegin, rangeEnd, null, 1.0);
    }

    /**
     * Copies the view's visible rectangle into a new Rect on each call and tests it against box
     * with Box.intersects.
     */
    private boolean overlapsViewport(Box box) {
        final Rectangle2D vp = getView().getVisibleRect();
        return Box.intersects(box, new Rect(vp.getX(), vp.getY(), vp.getWidth(), vp.getHeight()), 0.0f);
    }

    public double getSpacing() {
        return spacing;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public double getBendOffset() {
        return bendOffset;
    }

    public void setBendOffset(double bendOffset) {
        this.bendOffset = bendOffset;
    }
}
