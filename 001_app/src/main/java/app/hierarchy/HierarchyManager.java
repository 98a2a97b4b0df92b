package app.hierarchy;

import app.reflect.DataProvider;
import app.reflect.NodeMap;
import app.routing.ViewGraph;
import app.util.DataProviderAdapter;
import app.util.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Nests graphs: a group node owns an inner graph, whose nodes are its children. The nesting is
 * mirrored in a tree structure, a graph with one tree node per graph node and an edge from each
 * parent tree node to its children; the root tree node stands for the root graph. Changes of
 * the graphs reach the tree through a GraphEventHandler and are passed on to the hierarchy
 * listeners.
 */
public class HierarchyManager
{
    /**
     * Always false: the flow of the hierarchy classes reads it at each branch.
     */
    static boolean flag;

    // Every graph of a hierarchy maps to its manager.
    private static final Map managers = new WeakHashMap();

    private final ViewGraph root;
    private final app.reflect.Graph tree = new app.reflect.Graph();
    private final app.reflect.Node rootTreeNode;
    // graph node -> tree node
    private final Map nodeMap = new LinkedHashMap();
    // tree node -> graph node
    private final NodeMap index = Maps.createNodeMap();
    // graph -> tree node standing for the graph
    private final Map edgeMap = new HashMap();
    // graph -> GraphData
    private final Map graphData = new HashMap();
    // group node -> inner graph
    private final Map innerGraphs = new HashMap();
    private final Set expanded = new HashSet();
    private final List listeners = new ArrayList();
    private final GraphEventHandler handler = new GraphEventHandler(this);

    /**
     * Makes the given graph the root of a new hierarchy; its present nodes join the tree.
     */
    public HierarchyManager(ViewGraph root)
    {
        this.root = root;
        rootTreeNode = tree.createNode();
        addGraph(root, null, rootTreeNode);
    }

    /**
     * Per-graph data: the group node owning the graph, null for the root.
     */
    final class GraphData
    {
        final app.reflect.Node owner;

        GraphData(app.reflect.Node owner)
        {
            this.owner = owner;
        }

        /**
         * Drops what the hierarchy holds for a node that leaves the graph.
         */
        void unregister(app.reflect.Node node)
        {
            expanded.remove(node);
        }
    }

    private void addGraph(ViewGraph g, app.reflect.Node owner, app.reflect.Node treeNode)
    {
        edgeMap.put(g, treeNode);
        graphData.put(g, new GraphData(owner));
        managers.put(g, this);
        for (app.reflect.NodeIterator it = g.nodes(); it.ok(); it.next())
        {
            handler.onGraphEvent(new app.reflect.GraphEvent(g, 0, it.node()));
        }
        g.addGraphListener(handler);
    }

    /**
     * Returns the manager of the hierarchy the graph belongs to, or null.
     */
    public static HierarchyManager forGraph(ViewGraph graph)
    {
        return (HierarchyManager) managers.get(graph);
    }

    /**
     * Creates a node in the given graph of this hierarchy and makes it a group with an empty
     * inner graph.
     */
    public app.reflect.Node createGroupNode(ViewGraph parent)
    {
        app.reflect.Node node = parent.createNode();
        ViewGraph inner = new ViewGraph();
        innerGraphs.put(node, inner);
        addGraph(inner, node, (app.reflect.Node) nodeMap.get(node));
        return node;
    }

    public void addHierarchyListener(HierarchyListener l)
    {
        listeners.add(l);
    }

    void fire(HierarchyEvent e)
    {
        Object[] copy = listeners.toArray();
        for (int i = 0; i < copy.length; i++)
        {
            ((HierarchyListener) copy[i]).onHierarchyChange(e);
        }
    }

    public ViewGraph getRootGraph()
    {
        return root;
    }

    public ViewGraph getInnerGraph(app.reflect.Node node)
    {
        return (ViewGraph) innerGraphs.get(node);
    }

    public boolean isGroupNode(app.reflect.Node node)
    {
        return node != null && innerGraphs.containsKey(node);
    }

    public boolean isGroup(app.reflect.Node node)
    {
        return isGroupNode(node);
    }

    public boolean isExpanded(app.reflect.Node node)
    {
        return expanded.contains(node);
    }

    public void setExpanded(app.reflect.Node node, boolean open)
    {
        if (open)
        {
            expanded.add(node);
        }
        else
        {
            expanded.remove(node);
        }
    }

    /**
     * Returns the group node owning the graph, or null for the root graph.
     */
    public app.reflect.Node getNodeFor(app.reflect.Graph graph)
    {
        GraphData data = (GraphData) graphData.get(graph);
        return data == null ? null : data.owner;
    }

    /**
     * Returns the group node whose inner graph holds the node, or null at the top level.
     */
    public app.reflect.Node getParentNode(app.reflect.Node node)
    {
        return node == null ? null : getNodeFor(node.getGraph());
    }

    /**
     * Iterates over the children of a node (of the root graph for null), in tree order.
     */
    public app.reflect.NodeIterator getChildren(app.reflect.Node node)
    {
        return new NodeCursor(this, getTreeNode(this, node));
    }

    /**
     * Iterates over all nodes of the hierarchy.
     */
    public Iterator nodes()
    {
        return new ArrayList(nodeMap.keySet()).iterator();
    }

    /**
     * Moves the nodes, which share one graph, into the inner graph of the new parent (the root
     * graph for null).
     */
    public void moveNodes(app.reflect.NodeList nodes, app.reflect.Node newParent)
    {
        if (nodes.isEmpty())
        {
            return;
        }
        app.reflect.Graph target = (newParent == null) ? root : getInnerGraph(newParent);
        nodes.firstNode().getGraph().moveNodes(nodes, target);
    }

    /**
     * Moves the nodes, which share one group, up into the group's own graph.
     */
    public void detachNodes(app.reflect.NodeList nodes)
    {
        if (!nodes.isEmpty())
        {
            moveNodes(nodes, getParentNode(getParentNode(nodes.firstNode())));
        }
    }

    /**
     * Ends a node's life as a group: its inner graph leaves the hierarchy.
     */
    public void discardNode(app.reflect.Node node)
    {
        ViewGraph inner = (ViewGraph) innerGraphs.remove(node);
        if (inner != null)
        {
            inner.removeGraphListener(handler);
            edgeMap.remove(inner);
            graphData.remove(inner);
            managers.remove(inner);
        }
        expanded.remove(node);
    }

    /**
     * Whether 'into' is a group node of the graph that 'from' owns (the root graph for null):
     * nodes that left the graph of 'from' for the inner graph of 'into' moved one level down.
     */
    public boolean canMoveInto(app.reflect.Node from, app.reflect.Node into)
    {
        return into != null && getParentNode(into) == from;
    }

    /**
     * Returns the graph nearest to both graphs on their way up to the root.
     */
    public app.reflect.Graph getNearestCommonAncestor(app.reflect.Graph g1, app.reflect.Graph g2)
    {
        Set up = new HashSet();
        for (app.reflect.Graph g = g1; g != null; g = parentGraph(g))
        {
            up.add(g);
        }
        for (app.reflect.Graph g = g2; g != null; g = parentGraph(g))
        {
            if (up.contains(g))
            {
                return g;
            }
        }
        return null;
    }

    private app.reflect.Graph parentGraph(app.reflect.Graph g)
    {
        app.reflect.Node owner = getNodeFor(g);
        return owner == null ? null : owner.getGraph();
    }

    public Object[] getPath(Object o)
    {
        return getPath(o, false);
    }

    /**
     * Returns the tree path of a graph: the root graph, then the group nodes down to the one
     * owning the graph. For a node it is the path of its graph, with the node itself at the end
     * when inclusive is set.
     */
    public Object[] getPath(Object o, boolean inclusive)
    {
        LinkedList path = new LinkedList();
        if (o instanceof app.reflect.Node)
        {
            if (inclusive)
            {
                path.add(o);
            }
            o = ((app.reflect.Node) o).getGraph();
        }
        for (app.reflect.Graph g = (app.reflect.Graph) o; g != null; g = parentGraph(g))
        {
            app.reflect.Node owner = getNodeFor(g);
            path.addFirst(owner == null ? (Object) g : owner);
        }
        return path.toArray();
    }

    /**
     * Returns the node's parent in the hierarchy.
     */
    public DataProvider getPositionMap()
    {
        return new ParentMap(this);
    }

    /**
     * Returns each node as its own identifier.
     */
    public DataProvider getHighlightMap()
    {
        return new IdentityMap();
    }

    /**
     * Answers true for the group nodes.
     */
    public DataProvider getValues()
    {
        return new DataProviderAdapter()
        {
            public Object get(Object key)
            {
                return Boolean.valueOf(key instanceof app.reflect.Node && isGroupNode((app.reflect.Node) key));
            }
        };
    }

    static NodeMap getIndex(HierarchyManager h)
    {
        return h.index;
    }

    static Map getNodeMap(HierarchyManager h)
    {
        return h.nodeMap;
    }

    static Map getEdgeMap(HierarchyManager h)
    {
        return h.edgeMap;
    }

    static app.reflect.Graph getTreeStructure(HierarchyManager h)
    {
        return h.tree;
    }

    static GraphData getGraphData(HierarchyManager h, app.reflect.Graph graph)
    {
        return (GraphData) h.graphData.get(graph);
    }

    /**
     * Returns the tree node of a graph node; null stands for the root graph.
     */
    static app.reflect.Node getTreeNode(HierarchyManager h, app.reflect.Node node)
    {
        return node == null ? h.rootTreeNode : (app.reflect.Node) h.nodeMap.get(node);
    }

    static app.reflect.Node getGraphNode(HierarchyManager h, app.reflect.Node treeNode)
    {
        return (app.reflect.Node) h.index.get(treeNode);
    }

    /**
     * Returns the graph that holds a node, or the root graph for null.
     */
    static app.reflect.Graph getEdgeSet(HierarchyManager h, app.reflect.Node node)
    {
        return node == null ? h.root : node.getGraph();
    }

    /**
     * Returns the nodes of the list that the hierarchy knows.
     */
    static app.reflect.NodeList getNodeCollection(HierarchyManager h, app.reflect.NodeList nodes)
    {
        app.reflect.NodeList known = new app.reflect.NodeList(nodes.nodes());
        known.removeIf(n -> !h.nodeMap.containsKey(n));
        return known;
    }

    /**
     * Hangs a tree node below a new parent, replacing its edge from the old parent, and sets
     * whether its graph node is expanded.
     */
    static void moveNode(HierarchyManager h, app.reflect.Node treeNode, app.reflect.Node newParent,
                         app.reflect.Edge oldEdge, boolean open)
    {
        if (oldEdge != null)
        {
            h.tree.removeEdge(oldEdge);
        }
        h.tree.createEdge(newParent, treeNode);
        h.setExpanded(getGraphNode(h, treeNode), open);
    }
}
