package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * A directed graph that tells its listeners about node changes: event 0 when a node is created,
 * 2 just before a node is removed, 3 after it is removed, and 11 after nodes moved from this
 * graph to another one (the data is the list of moved nodes).
 */
public class Graph
{
    private final List nodes = new ArrayList();
    private final List listeners = new ArrayList();

    public Node createNode()
    {
        Node node = new Node(this);
        nodes.add(node);
        fire(0, node);
        return node;
    }

    /**
     * Creates an edge from source to target; it becomes the last outgoing edge of the source.
     */
    public Edge createEdge(Node source, Node target)
    {
        Edge edge = new Edge(source, target);
        source.out.add(edge);
        target.in.add(edge);
        return edge;
    }

    public void removeEdge(Edge edge)
    {
        edge.source.out.remove(edge);
        edge.target.in.remove(edge);
    }

    /**
     * Removes a node of this graph together with its edges. Nodes of other graphs are ignored.
     */
    public void removeNode(Node node)
    {
        if (!contains(node))
        {
            return;
        }
        fire(2, node);
        List edges = new ArrayList(node.in);
        edges.addAll(node.out);
        for (int i = 0; i < edges.size(); i++)
        {
            removeEdge((Edge) edges.get(i));
        }
        nodes.remove(node);
        node.graph = null;
        fire(3, node);
    }

    public boolean contains(Node node)
    {
        return node != null && node.graph == this;
    }

    /**
     * Iterates over a snapshot of the nodes, so the graph may change during the iteration.
     */
    public NodeIterator nodes()
    {
        return new ListCursor(new ArrayList(nodes));
    }

    /**
     * Moves the given nodes of this graph, with their edges, into the target graph. Nodes that are
     * not in this graph are left alone. If any node moved, event 11 is fired afterwards with the
     * moved nodes.
     */
    public void moveNodes(NodeList list, Graph target)
    {
        NodeList moved = new NodeList();
        for (int i = 0; i < list.size(); i++)
        {
            Node node = list.get(i);
            if (contains(node) && target != this)
            {
                nodes.remove(node);
                target.nodes.add(node);
                node.graph = target;
                moved.add(node);
            }
        }
        if (!moved.isEmpty())
        {
            fire(11, moved);
        }
    }

    public void addGraphListener(GraphListener listener)
    {
        listeners.add(listener);
    }

    public void removeGraphListener(GraphListener listener)
    {
        listeners.remove(listener);
    }

    protected void fire(int type, Object data)
    {
        // Copied, so a listener may add or remove listeners.
        Object[] copy = listeners.toArray();
        GraphEvent event = new GraphEvent(this, type, data);
        for (int i = 0; i < copy.length; i++)
        {
            ((GraphListener) copy[i]).onGraphEvent(event);
        }
    }
}
