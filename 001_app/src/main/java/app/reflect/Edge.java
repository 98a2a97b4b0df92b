package app.reflect;

/**
 * A directed edge. Its neighbours in the source's list of outgoing edges are reached through
 * nextOutEdge and prevOutEdge.
 */
public class Edge
{
    final Node source;
    final Node target;

    Edge(Node source, Node target)
    {
        this.source = source;
        this.target = target;
    }

    public Node target()
    {
        return target;
    }

    /**
     * Returns the next outgoing edge of the source, or null after the last one.
     */
    public Edge nextOutEdge()
    {
        int i = source.out.indexOf(this) + 1;
        return (i > 0 && i < source.out.size()) ? (Edge) source.out.get(i) : null;
    }

    /**
     * Returns the previous outgoing edge of the source, or null before the first one.
     */
    public Edge prevOutEdge()
    {
        int i = source.out.indexOf(this) - 1;
        return (i >= 0) ? (Edge) source.out.get(i) : null;
    }
}
