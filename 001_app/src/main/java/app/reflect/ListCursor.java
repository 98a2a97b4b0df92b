package app.reflect;

import java.util.List;

/**
 * A cursor over the nodes of a list.
 */
final class ListCursor implements NodeIterator
{
    private final List list;
    private int pos;

    ListCursor(List list)
    {
        this.list = list;
    }

    public boolean ok()
    {
        return pos < list.size();
    }

    public Node node()
    {
        return (Node) list.get(pos);
    }

    public void next()
    {
        pos++;
    }

    public int size()
    {
        return list.size();
    }
}
