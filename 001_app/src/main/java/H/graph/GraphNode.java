package H.graph;

/**
 * A graph item that is a node.
 */
public interface GraphNode extends GraphItem {
}
