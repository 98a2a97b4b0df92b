package app.hierarchy;

import java.util.EventObject;

/**
 * A change of the hierarchy. Types: 0 node added, 1 node removed, 3 nodes moved, 10 and 11 the
 * start and end of a batch. The graph is where the change happened; the subject is the node or
 * the list of nodes.
 */
public class HierarchyEvent extends EventObject
{
    private final byte type;
    private final app.reflect.Graph graph;
    private final Object subject;

    public HierarchyEvent(HierarchyManager source, byte type, app.reflect.Graph graph, Object subject)
    {
        super(source);
        this.type = type;
        this.graph = graph;
        this.subject = subject;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Returns the graph the change happened in.
     */
    public app.reflect.Graph getEdge()
    {
        return graph;
    }

    public Object getSubject()
    {
        return subject;
    }
}
