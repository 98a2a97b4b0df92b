package app.reflect;

/**
 * A cursor over nodes: read node() while ok() is true, then move on with next().
 */
public interface NodeIterator
{
    public boolean ok();

    public Node node();

    public void next();

    /**
     * Returns the number of nodes, whatever the cursor position.
     */
    public int size();
}
