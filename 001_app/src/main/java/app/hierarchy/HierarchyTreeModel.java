package app.hierarchy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows a hierarchy as a tree: the root graph is the root, and the children of the root graph
 * and of each group node are the nodes of that graph. The child lists last shown to the
 * listeners are kept, so a removed node's old index can still be told.
 */
public class HierarchyTreeModel implements TreeModel
{
    final HierarchyManager graph;
    final List listeners = new ArrayList();
    // tree parent (root graph or group node) -> child list as last shown
    final Map nodeMap = new HashMap();
    private boolean suspended;

    public HierarchyTreeModel(HierarchyManager hierarchy)
    {
        graph = hierarchy;
        hierarchy.addHierarchyListener(new TreeEventBridge(this, null));
    }

    /**
     * While suspended the model is being rebuilt, and a changed node is reported as removed and
     * inserted again.
     */
    public void setSuspended(boolean suspended)
    {
        this.suspended = suspended;
    }

    static boolean isSuspended(HierarchyTreeModel m)
    {
        return m.suspended;
    }

    private List currentChildren(Object parent)
    {
        app.reflect.Graph g = (parent instanceof app.reflect.Graph)
                ? (app.reflect.Graph) parent : graph.getInnerGraph((app.reflect.Node) parent);
        List list = new ArrayList();
        if (g != null)
        {
            for (app.reflect.NodeIterator it = g.nodes(); it.ok(); it.next())
            {
                list.add(it.node());
            }
        }
        return list;
    }

    private List shownChildren(Object parent)
    {
        List list = (List) nodeMap.get(parent);
        if (list == null)
        {
            list = currentChildren(parent);
            nodeMap.put(parent, list);
        }
        return list;
    }

    private Object parentOf(app.reflect.Node node)
    {
        Object[] path = graph.getPath((Object) node);
        return path[path.length - 1];
    }

    private List shownListOf(app.reflect.Node node)
    {
        for (Iterator it = nodeMap.values().iterator(); it.hasNext();)
        {
            List list = (List) it.next();
            if (list.contains(node))
            {
                return list;
            }
        }
        return null;
    }

    /**
     * Index of a node among its parent's current children; the parent's shown list becomes the
     * current one.
     */
    static int getChildIndex(HierarchyTreeModel m, app.reflect.Node node)
    {
        Object parent = m.parentOf(node);
        List list = m.currentChildren(parent);
        m.nodeMap.put(parent, list);
        return list.indexOf(node);
    }

    /**
     * Index of a node in its parent's shown list.
     */
    static int getNodeIndex(HierarchyTreeModel m, app.reflect.Node node)
    {
        return m.shownChildren(m.parentOf(node)).indexOf(node);
    }

    /**
     * Index of a node in the shown list that holds it, which it then leaves; -1 if none does.
     */
    static int getIndexOf(HierarchyTreeModel m, app.reflect.Node node)
    {
        List list = m.shownListOf(node);
        if (list == null)
        {
            return -1;
        }
        int i = list.indexOf(node);
        list.remove(i);
        return i;
    }

    /**
     * Makes sure a shown list holds the node, so its old index can be read.
     */
    void prepareNode(app.reflect.Node node)
    {
        if (shownListOf(node) == null)
        {
            shownChildren(parentOf(node));
        }
    }

    /**
     * Drops the shown lists at the end of a batch, so the listeners read the tree anew.
     */
    void flushPending()
    {
        nodeMap.clear();
    }

    /**
     * Drops the shown lists of group nodes that left their graph.
     */
    void notifyUpdate()
    {
        nodeMap.keySet().removeIf(k -> k instanceof app.reflect.Node && ((app.reflect.Node) k).getGraph() == null);
    }

    public Object getRoot()
    {
        return graph.getRootGraph();
    }

    public Object getChild(Object parent, int index)
    {
        return shownChildren(parent).get(index);
    }

    public int getChildCount(Object parent)
    {
        return shownChildren(parent).size();
    }

    public boolean isLeaf(Object node)
    {
        return !(node instanceof app.reflect.Graph) && !graph.isGroupNode((app.reflect.Node) node);
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        return shownChildren(parent).indexOf(child);
    }

    /**
     * Takes the new value's text as the node's label.
     */
    public void valueForPathChanged(TreePath path, Object newValue)
    {
        app.reflect.Node node = (app.reflect.Node) path.getLastPathComponent();
        ((app.routing.ViewGraph) node.getGraph()).setLabelText(node, String.valueOf(newValue));
    }

    public void addTreeModelListener(TreeModelListener l)
    {
        listeners.add(l);
    }

    public void removeTreeModelListener(TreeModelListener l)
    {
        listeners.remove(l);
    }
}
