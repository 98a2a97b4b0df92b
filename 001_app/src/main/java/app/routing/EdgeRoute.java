package app.routing;

import H.geom.Rect;
import java.util.ArrayList;
import java.util.List;

/**
 * The box a route covers and the edges along it, in the order they were made.
 */
public class EdgeRoute extends H.geom.Box {

    final List edges = new ArrayList();

    public EdgeRoute(Rect bounds) {
        super(bounds);
    }

    public int edgeCount() {
        return edges.size();
    }

    public RouteEdge getEdge(int i) {
        return (RouteEdge) edges.get(i);
    }
}
