package app.hierarchy;

/**
 * Iterates over the graph nodes that belong to the children of a tree node.
 */
final class NodeCursor implements app.reflect.NodeIterator
{
    // The tree node whose children are traversed.
    app.reflect.Node node;

    // The current outgoing edge of the tree node.
    app.reflect.Edge cursor;

    private final HierarchyManager hierarchy;

    NodeCursor(HierarchyManager hier, app.reflect.Node node)
    {
        hierarchy = hier;
        this.node = node;
        // Starts on the first child edge; the cursor is null when the tree node has no children.
        cursor = node.firstOutEdge();
    }

    public Object current()
    {
        // Maps the child tree node back to its graph node through the index. Call it only while
        // ok() is true.
        return HierarchyManager.getIndex(hierarchy).get(cursor.target());
    }

    public void cyclicNext()
    {
        cursor = cursor.nextOutEdge();
        // Past the end the cursor wraps to the first edge, so it is null only when there are no
        // edges.
        if (cursor == null)
        {
            cursor = node.firstOutEdge();
        }
    }

    public void cyclicPrev()
    {
        cursor = cursor.prevOutEdge();
        if (cursor == null)
        {
            cursor = node.lastOutEdge();
        }
    }

    public void next()
    {
        // Can leave the cursor null, which ends the iteration.
        cursor = cursor.nextOutEdge();
    }

    public app.reflect.Node node()
    {
        return (app.reflect.Node) HierarchyManager.getIndex(hierarchy).get(cursor.target());
    }

    public boolean ok()
    {
        return ((cursor != null));
    }

    public void prev()
    {
        cursor = cursor.prevOutEdge();
    }

    public int size()
    {
        // The count of all children, whatever the cursor position.
        return node.outDegree();
    }

    public void toFirst()
    {
        cursor = node.firstOutEdge();
    }

    public void toLast()
    {
        cursor = node.lastOutEdge();
    }
}
