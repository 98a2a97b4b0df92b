package app.routing;

/**
 * A graph item that is an edge.
 */
public interface GraphEdge extends H.graph.GraphItem {
}
