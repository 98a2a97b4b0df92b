package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a graph. Its incoming and outgoing edges are kept in the order they were created.
 */
public class Node implements H.graph.GraphNode
{
    // The graph holding this node; null once the node has been removed.
    Graph graph;
    final List in = new ArrayList();
    final List out = new ArrayList();

    Node(Graph graph)
    {
        this.graph = graph;
    }

    /**
     * Returns the graph holding this node, or null after removal.
     *
     * @return The graph.
     */
    public Graph getGraph()
    {
        return graph;
    }

    public Edge firstOutEdge()
    {
        return out.isEmpty() ? null : (Edge) out.get(0);
    }

    public Edge lastOutEdge()
    {
        return out.isEmpty() ? null : (Edge) out.get(out.size() - 1);
    }

    public Edge firstInEdge()
    {
        return in.isEmpty() ? null : (Edge) in.get(0);
    }

    public int outDegree()
    {
        return out.size();
    }
}
