package app.reflect;

import java.util.ArrayList;

/**
 * A list of nodes.
 */
public class NodeList extends ArrayList<Node>
{
    NodeList()
    {
    }

    public NodeList(Node node)
    {
        add(node);
    }

    /**
     * Collects the nodes from the cursor's position on.
     */
    public NodeList(NodeIterator iter)
    {
        for (; iter.ok(); iter.next())
        {
            add(iter.node());
        }
    }

    public Node firstNode()
    {
        return isEmpty() ? null : get(0);
    }

    public NodeIterator nodes()
    {
        return new ListCursor(this);
    }
}
