package app.reflect;

/**
 * A change of a graph, as its listeners receive it; the change itself is a GraphChange.
 */
public class GraphEvent extends H.reflect.GraphChange
{
    public GraphEvent(Graph graph, int type, Object data)
    {
        super(graph, type, data);
    }
}
