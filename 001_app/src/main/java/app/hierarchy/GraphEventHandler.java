/*
 * Keeps the hierarchy's tree structure in step with graph changes and passes them on as
 * HierarchyEvents. Graph events 12 and 13 become hierarchy types 10 and 11. Removals (2, 3) undo
 * group links and delete the node's tree node, insertions (0, 6) add a tree node, and moves (11)
 * re-parent tree nodes and fire type 3. Graph nodes and tree nodes are linked both ways through
 * HierarchyManager's node map and index, and each case keeps both in step.
 */
package app.hierarchy;

/**
 * Handles graph changes and updates the hierarchy accordingly.
 */
class GraphEventHandler implements app.reflect.GraphListener
{
    /**
     * Manager whose tree structure, maps and listeners every case reads, changes or fires events
     * through.
     */
    private final HierarchyManager hierarchy;

    /**
     * Creates a new event handler.
     */
    GraphEventHandler(HierarchyManager hier)
    {
        hierarchy = hier;
    }

    /**
     * Called when the underlying graph changes.
     */
    public void onGraphEvent(app.reflect.GraphEvent e)
    {
        // While HierarchyManager.flag is false, each case returns after its own work; when it is
        // true, control falls through into the cases below.
        boolean flag = HierarchyManager.flag;
        switch (e.getType())
        {
            default:
                return;

            case 12:
                // Start of a batch of changes
                hierarchy.fire(new HierarchyEvent(hierarchy, (byte) 10, null, null));
                if (!flag)
                {
                    return;
                }
                // falls through
            case 13:
                // End of a batch of changes
                hierarchy.fire(new HierarchyEvent(hierarchy, (byte) 11, null, null));
                if (!flag)
                {
                    return;
                }
                // falls through
            case 2:
            {
                // A node is about to be removed
                app.reflect.Node node = (app.reflect.Node) e.getData();
                // A group node that is being removed first has its children detached as one list,
                // and then it is discarded itself.
                if (hierarchy.isGroupNode(node))
                {
                    hierarchy.detachNodes(new app.reflect.NodeList(hierarchy.getChildren(node)));
                    hierarchy.discardNode(node);
                }
                // Separately, a node whose parent is a group is moved to the node that getNodeFor
                // returns for the event's graph.
                app.reflect.Node parentNode = hierarchy.getParentNode(node);
                if (hierarchy.isGroupNode(parentNode))
                {
                    hierarchy.moveNodes(new app.reflect.NodeList(node), hierarchy.getNodeFor(e.getGraph()));
                }
                // The node is unregistered from its graph's data, and hierarchy type 1 is fired,
                // only after the group links are undone.
                HierarchyManager.getGraphData(hierarchy, e.getGraph()).unregister((app.reflect.Node) e.getData());
                hierarchy.fire(new HierarchyEvent(hierarchy, (byte) 1, e.getGraph(), e.getData()));
            }
                if (!flag)
                {
                    return;
                }
                // falls through
            case 3:
            {
                // Remove from tree
                app.reflect.Node node = (app.reflect.Node) e.getData();
                // The tree node is looked up before the map entry is removed, because after that
                // the graph node no longer leads to it.
                app.reflect.Node treeNode = (app.reflect.Node) HierarchyManager.getNodeMap(hierarchy).get(node);
                HierarchyManager.getTreeStructure(hierarchy).removeNode(treeNode);
                HierarchyManager.getNodeMap(hierarchy).remove(node);
            }
                if (!flag)
                {
                    return;
                }
                // falls through
            case 0:
            case 6:
            {
                // Add to tree below the tree node of the node's graph
                app.reflect.Node node = (app.reflect.Node) e.getData();
                app.reflect.Graph graph = e.getGraph();
                app.reflect.Node parentTreeNode = (app.reflect.Node) HierarchyManager.getEdgeMap(hierarchy).get(graph);
                app.reflect.Node treeNode = HierarchyManager.getTreeStructure(hierarchy).createNode();
                // The node map leads from graph node to tree node and the index leads back;
                // NodeCursor uses the index to turn tree children into graph nodes.
                HierarchyManager.getNodeMap(hierarchy).put(node, treeNode);
                HierarchyManager.getIndex(hierarchy).set(treeNode, node);
                HierarchyManager.getTreeStructure(hierarchy).createEdge(parentTreeNode, treeNode);

                // Fire event
                hierarchy.fire(new HierarchyEvent(hierarchy, (byte) 0, e.getGraph(), e.getData()));
            }
                if (!flag)
                {
                    return;
                }
                // falls through
            case 11:
            {
                // Nodes moved to another graph
                app.reflect.NodeList movedNodes = (app.reflect.NodeList) e.getData();
                // An empty list does nothing. Otherwise the source graph is taken from the first
                // node, so all moved nodes are treated as coming from that one graph.
                if (movedNodes.size() > 0)
                {
                    app.reflect.Graph sourceGraph = movedNodes.firstNode().getGraph();
                    app.reflect.Graph targetGraph = e.getGraph();
                    app.reflect.Node target = hierarchy.getNodeFor(sourceGraph);
                    app.reflect.Node target2 = hierarchy.getNodeFor(targetGraph);

                    // If canMoveInto allows it, each tree node is re-parented under target's tree
                    // node, passing its first in-edge and expanded state, and type 3 is fired with
                    // the edge set of that graph node.
                    if (hierarchy.canMoveInto(target2, target))
                    {
                        app.reflect.Node gNode = HierarchyManager.getTreeNode(hierarchy, target);
                        app.reflect.NodeList nodes = HierarchyManager.getNodeCollection(hierarchy, movedNodes);
                        app.reflect.NodeIterator iter = nodes.nodes();
                        while (iter.ok())
                        {
                            app.reflect.Node node = iter.node();
                            app.reflect.Node treeNode = HierarchyManager.getTreeNode(hierarchy, node);
                            app.reflect.Edge child = treeNode.firstInEdge();
                            HierarchyManager.moveNode(hierarchy, treeNode, gNode, child, hierarchy.isExpanded(node));
                            iter.next();
                            if (flag) {break;}
                        }
                        if (!flag)
                        {
                            hierarchy.fire(new HierarchyEvent(hierarchy, (byte) 3,
                                    HierarchyManager.getEdgeSet(hierarchy, HierarchyManager.getGraphNode(hierarchy, gNode)), nodes));
                            return;
                        }
                    }

                    // Otherwise the tree nodes go under the tree node of target2's parent, the
                    // last moveNode argument is true for group nodes as well as expanded ones, and
                    // type 3 names the destination graph.
                    app.reflect.Node sourceNode = HierarchyManager.getTreeNode(hierarchy, hierarchy.getParentNode(target2));
                    app.reflect.NodeList nodes = HierarchyManager.getNodeCollection(hierarchy, movedNodes);
                    app.reflect.NodeIterator iter = nodes.nodes();
                    while (iter.ok())
                    {
                        app.reflect.Node node = iter.node();
                        app.reflect.Node treeNode = HierarchyManager.getTreeNode(hierarchy, node);
                        app.reflect.Edge child = treeNode.firstInEdge();
                        if (flag) {break;}
                        HierarchyManager.moveNode(hierarchy, treeNode, sourceNode, child, hierarchy.isExpanded(node) || hierarchy.isGroupNode(node));
                        iter.next();
                    }
                    hierarchy.fire(new HierarchyEvent(hierarchy, (byte) 3, targetGraph, nodes));
                }
                return;
            }
        }
    }
}
