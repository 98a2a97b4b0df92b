package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import H.geom.Box;
import H.geom.Point;
import H.geom.Rect;
import java.awt.geom.Rectangle2D;
import org.junit.jupiter.api.Test;

class OrthogonalEdgeRouterTest {

    private static ViewContext view(double zoom) {
        return new ViewContext() {
            public double getZoom() { return zoom; }
            public Rectangle2D getVisibleRect() { return new Rectangle2D.Double(-500, -500, 1000, 1000); }
        };
    }

    /** Route 100x50 at the origin; the dragged edge box is 40x20 at (10, 10) and leads to a node. */
    private static OrthogonalEdgeRouter dragging(double zoom) {
        OrthogonalEdgeRouter r = new OrthogonalEdgeRouter(view(zoom));
        EdgeRoute route = new EdgeRoute(new Rect(0, 0, 100, 50));
        RouteEdge e = new RouteEdge(route, new Box(new Rect(10, 10, 40, 20)), new app.reflect.Graph().createNode(), 5);
        r.initSnapping(new Point(30, 20), e);
        return r;
    }

    private static void assertAt(double x, double y, Point p) {
        assertEquals(x, p.getX(), 1e-9);
        assertEquals(y, p.getY(), 1e-9);
    }

    @Test
    void snapsDraggedPointToRouteCenterLineOnlyDuringDrag() {
        OrthogonalEdgeRouter r = dragging(1);
        // 2 away from the route's vertical center line x = 50; y is 5 from y = 25, not closer than 5.
        assertAt(50, 30, r.snap(new Point(48, 30)));
        r.cleanUp();
        assertAt(48, 30, r.snap(new Point(48, 30)));
    }

    @Test
    void snapDistanceIsScreenUnitsOverZoomAndExclusive() {
        // Zoom 2 turns the distance 5 into 2.5 model units.
        assertAt(50, 30, dragging(2).snap(new Point(48, 30)));
        assertAt(47.5, 30, dragging(2).snap(new Point(47.5, 30)));
    }

    @Test
    void paddedTargetUsesItsOwnPadding() {
        OrthogonalEdgeRouter r = new OrthogonalEdgeRouter(view(1));
        PaddedItem target = () -> 20;
        r.initSnapping(new Point(30, 20), new RouteEdge(new EdgeRoute(new Rect(0, 0, 100, 50)),
                new Box(new Rect(10, 10, 40, 20)), target, 5));
        // Half-width (40 + 2 * 20) / 2 = 40: the right side of a point at 58 meets x = 100 after 2.
        assertAt(60, 30, r.snap(new Point(58, 30)));
        // With the edge's padding 5 the half-width is 25, too short to reach x = 100.
        assertAt(58, 30, dragging(1).snap(new Point(58, 30)));
    }
}
