package app.routing;

/**
 * A graph item that keeps its own distance to dragged items.
 */
public interface PaddedItem extends H.graph.GraphItem {
    double getPadding();
}
