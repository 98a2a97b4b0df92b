package app.routing;

import H.geom.Box;
import H.geom.Rect;
import H.graph.GraphItem;

/**
 * An edge of a route: its box, the item it leads to and the distance it keeps. Making one adds
 * it to its route.
 */
public class RouteEdge implements EdgeView, GraphEdge {

    private final EdgeRoute route;
    private final Box box;
    private final GraphItem target;
    private final double padding;

    public RouteEdge(EdgeRoute route, Box box, GraphItem target, double padding) {
        this.route = route;
        this.box = box;
        this.target = target;
        this.padding = padding;
        route.edges.add(this);
    }

    public EdgeRoute getRoute() {
        return route;
    }

    public Box getBox() {
        return box;
    }

    public GraphItem getTarget() {
        return target;
    }

    public double getPadding() {
        return padding;
    }

    public Rect getBounds() {
        return box.getBounds();
    }
}
