package H.graph;

/**
 * Anything that is part of a graph: a node, an edge or a port.
 */
public interface GraphItem {
}
