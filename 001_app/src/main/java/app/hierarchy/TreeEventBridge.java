/*
 * Turns hierarchy events into Swing TreeModelEvents for the tree model's listeners. Insertions,
 * removals, changes and moves are built from paths and child indices taken from the model. While
 * suspendDepth is zero these events fire at once; otherwise they are queued in events. Batch
 * events 10 and 11 open and close a nested batch, and closing the outermost batch flushes the
 * queue, either event by event or as one structure change. Moves and rebuilds are reported as a
 * removal followed by an insertion.
 */
package app.hierarchy;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Handles events on the underlying hierarchy and broadcasts them to the
 * tree model listeners.
 */
class TreeEventBridge implements HierarchyListener
{
    /**
     * Tree model that supplies the paths, child indices, node map and listener list used for every
     * event.
     */
    private final HierarchyTreeModel model;
    /**
     * PendingEvents queued while a batch is open; the list is cleared after the outermost batch
     * ends.
     */
    private List events;
    /**
     * Number of open batches; zero means events go to the listeners at once.
     */
    private int suspendDepth;

    /**
     * Creates a new bridge.
     *
     * @param tm
     *            The tree model managing the hierarchy.
     */
    private TreeEventBridge(HierarchyTreeModel tm)
    {
        model = tm;
        events = new ArrayList();
    }

    /**
     * Creates a new bridge; the second argument is ignored.
     */
    TreeEventBridge(HierarchyTreeModel tm, ToStringComparator unused)
    {
        this(tm);
    }

    /**
     * Called when the hierarchy changed.
     */
    public void onHierarchyChange(HierarchyEvent e)
    {
    	// While HierarchyManager.flag is false, each case returns after its own work; when it is
    	// true, control falls through into the cases below.
    	boolean flag = HierarchyManager.flag;

        switch (e.getType())
        {
        default:
            return;

        case 10:
            // Start of a batch: queue the events
            suspendDepth++;
            if (!flag)
            {
                return;
            }
            // falls through
        case 11:
            // End of a batch: fire the queued events
            suspendDepth--;
            // With nested batches, two starts followed by one end leave the depth at 1 and return
            // here; only the second end flushes.
            if (suspendDepth != 0)
            {
                return;
            }
            // model.flushPending runs before any queued event is dispatched.
            model.flushPending();
            // The queue size picks the report: 0 or 1 events are dispatched as recorded, 2 to 500
            // become one structure change, and 501 or more report the whole tree from the root.
            if (events.size() > 1)
            {
                if (events.size() > 500)
                {
                    // Too many changes, report the whole tree as changed
                    fireStructureChanged(new TreeModelEvent(this, new Object[]{model.getRoot()}));
                }
                else
                {
                    // Report one structure change at the nearest common graph
                    app.reflect.Graph goalGraph = null;
                    // The goal graph starts at the first event's graph and is narrowed pair by
                    // pair through getNearestCommonAncestor. An event whose last path element is
                    // not a node forces the root graph and ends the search.
                    for (int i = 0, n = events.size(); i < n; ++i)
                    {
                        Object last = ((PendingEvent) events.get(i)).event.getTreePath().getLastPathComponent();
                        if (!(last instanceof app.reflect.Node))
                        {
                            goalGraph = model.graph.getRootGraph();
                            break;
                        }
                        app.reflect.Graph graph = ((app.reflect.Node) last).getGraph();
                        if (goalGraph == null)
                        {
                            goalGraph = graph;
                        }
                        else if (graph != null)
                        {
                            goalGraph = model.graph.getNearestCommonAncestor(goalGraph, graph);
                        }
                    }
                    // If no graph was found, the root is reported as changed instead.
                    if (goalGraph != null)
                    {
                        Object[] path = model.graph.getPath((Object) goalGraph);
                        fireStructureChanged(new TreeModelEvent(this, new TreePath(path)));
                    }
                    else
                    {
                        fireStructureChanged(new TreeModelEvent(this, new Object[]{model.getRoot()}));
                    }
                }
            }
            else
            {
                int size = events.size();
                for (int i = 0; i < size; ++i)
                {
                    ((PendingEvent) events.get(i)).dispatch(model.listeners);
                }
            }
            // The queue is emptied and the model notified, whichever way the queue was reported.
            events.clear();
            model.notifyUpdate();
            if (!flag)
            {
                return;
            }
            // falls through
        case 0:
        {
            // Node inserted
            app.reflect.Node node = (app.reflect.Node) e.getSubject();
            // The event carries model.graph.getPath of the node, the index from getChildIndex and
            // the node itself; every case builds events with this single-element shape.
            Object[] path = model.graph.getPath((Object) node);
            int[] indices = new int[1];
            Object[] newChildren = new Object[1];
            indices[0] = HierarchyTreeModel.getChildIndex(model, node);
            newChildren[0] = node;
            TreeModelEvent tme = new TreeModelEvent(this, path, indices, newChildren);
            // Outside a batch the event fires at once; inside one, it is queued with tag 1, the
            // tag this class uses for insertions.
            if (suspendDepth == 0)
            {
                fireInserted(tme);
                if (!flag)
                {
                    return;
                }
            }
            events.add(new PendingEvent(tme, (byte) 1));
        }
            if (!flag)
            {
                return;
            }
            // falls through
        case 1:
        {
            // Node removed
            app.reflect.Node node = (app.reflect.Node) e.getSubject();
            Object[] path = model.graph.getPath((Object) node);
            int[] indices = new int[1];
            Object[] oldChildren = new Object[1];
            oldChildren[0] = node;
            // The index is taken while the node's entry is still in model.nodeMap. Removals are
            // queued with tag 0.
            indices[0] = HierarchyTreeModel.getIndexOf(model, node);

            model.nodeMap.remove(node);

            TreeModelEvent tme = new TreeModelEvent(this, path, indices, oldChildren);
            if (suspendDepth == 0)
            {
                fireRemoved(tme);
                if (!flag)
                {
                    return;
                }
            }
            events.add(new PendingEvent(tme, (byte) 0));
        }
            if (!flag)
            {
                return;
            }
            // falls through
        case 4:
            // Type 4 is handled like a change only while the model is suspended; otherwise it is
            // dropped.
            if (!HierarchyTreeModel.isSuspended(model))
            {
                return;
            }
            // falls through
        case 2:
        {
            app.reflect.Node node = (app.reflect.Node) e.getSubject();
            Object[] path = model.graph.getPath((Object) node);
            int[] indices = new int[1];
            Object[] newChildren = new Object[1];
            // Outside a rebuild, the node is reported as changed at its getNodeIndex position and
            // queued with tag 2.
            if (!HierarchyTreeModel.isSuspended(model))
            {
                // Model not being rebuilt, report the node as changed.
                indices[0] = HierarchyTreeModel.getNodeIndex(model, node);
                newChildren[0] = node;
                TreeModelEvent tme = new TreeModelEvent(this, path, indices, newChildren);
                if (suspendDepth == 0)
                {
                    fireChanged(tme);
                    if (!flag)
                    {
                        return;
                    }
                }
                events.add(new PendingEvent(tme, (byte) 2));
                if (!flag)
                {
                    return;
                }
            }

            // Rebuilding model: first removed, then added
            model.prepareNode(node);
            indices[0] = HierarchyTreeModel.getIndexOf(model, node);
            newChildren[0] = node;
            TreeModelEvent tme = new TreeModelEvent(this, path, indices, newChildren);
            if (suspendDepth == 0)
            {
                fireRemoved(tme);
            }
            else
            {
                events.add(new PendingEvent(tme, (byte) 0));
            }

            int[] insertIndices = new int[1];
            Object[] insertChildren = new Object[1];
            insertIndices[0] = HierarchyTreeModel.getChildIndex(model, node);
            insertChildren[0] = node;
            TreeModelEvent insertEvent = new TreeModelEvent(this, path, insertIndices, insertChildren);
            // Outside a batch, listeners hear of the insertion and then the model is notified;
            // inside a batch, only the queue grows.
            if (suspendDepth == 0)
            {
                fireInserted(insertEvent);
                model.notifyUpdate();
                if (!flag)
                {
                    return;
                }
            }
            events.add(new PendingEvent(insertEvent, (byte) 1));
        }
            if (!flag)
            {
                return;
            }
            // falls through
        case 3:
        case 8:
        {
            // Nodes moved: remove them from the old place, then insert them again
            app.reflect.NodeList nodes = (app.reflect.NodeList) e.getSubject();
            // All removals use the path built from the event's edge, and each node is prepared
            // before its old index is read.
            Object[] thePath = model.graph.getPath(e.getEdge(), true);
            app.reflect.NodeIterator iter = nodes.nodes();
            while (iter.ok())
            {
                app.reflect.Node node = iter.node();
                model.prepareNode(node);
                int[] childIndices = {HierarchyTreeModel.getIndexOf(model, node)};
                Object[] children = {node};
                TreeModelEvent tme = new TreeModelEvent(this, thePath,
                         childIndices, children);
                if (suspendDepth == 0)
                {
                    fireRemoved(tme);
                }
                else
                {
                    events.add(new PendingEvent(tme, (byte) 0));
                }
                iter.next();
            }

            // All insertions use the first node's path, so every moved node is reported under one
            // parent.
            thePath = model.graph.getPath((Object) nodes.firstNode());
            iter = nodes.nodes();
            while (iter.ok())
            {
                app.reflect.Node node = iter.node();
                int[] childIndices = {HierarchyTreeModel.getChildIndex(model, node)};
                Object[] children = {node};
                TreeModelEvent tme = new TreeModelEvent(this, thePath,
                         childIndices, children);
                if (suspendDepth == 0)
                {
                    fireInserted(tme);
                    model.notifyUpdate();
                }
                else
                {
                    events.add(new PendingEvent(tme, (byte) 1));
                }

                // For an expanded node, the nodes of its inner graph are also reported as
                // inserted, depth first.
                if (model.graph.isExpanded(node))
                {
                    queueChildEvents(node);
                }

                iter.next();
            }
            return;
        }
        }
    }

    /**
     * Reports the insertion of the nodes of a node's inner graph, descending
     * into expanded nodes.
     */
	private void queueChildEvents(app.reflect.Node node)
	{	
        boolean flag = HierarchyManager.flag;
	    // Children are indexed by getNodeIndex under the inner graph's path. Each child's
	    // insertion is reported before the insertions of its own expanded descendants.
	    app.reflect.Graph innerGraph = model.graph.getInnerGraph(node);
	    Object[] thePath = model.graph.getPath((Object) innerGraph);
	    int[] childIndices = new int[1];
	    Object[] children = new Object[1];
	    for (app.reflect.NodeIterator iter = innerGraph.nodes();
            iter.ok();)
        {
	        app.reflect.Node childNode = iter.node();
	        childIndices[0] = HierarchyTreeModel.getNodeIndex(model, childNode);
            children[0] = childNode;
            TreeModelEvent tme_ = new TreeModelEvent(this, thePath,
                childIndices, children);
            if (suspendDepth == 0)
            {
                fireInserted(tme_);
            }
            else
            {
                events.add(new PendingEvent(tme_, (byte) 1));
            }
            // Recursion follows only expanded children, so collapsed subtrees add no events.
            if (model.graph.isExpanded(childNode))
            {
                queueChildEvents(childNode);
            }
            iter.next();
            if (flag) {break;}
        }
	}

	private void fireInserted(TreeModelEvent tme)
	{
		boolean flag = HierarchyManager.flag;
		// A null or empty listener list means nothing is fired.
		if ((model.listeners != null) && (!model.listeners.isEmpty()))
		{
			// Listeners are copied to an array first, so a listener that adds or removes listeners
			// during its callback does not change the loop in progress.
			TreeModelListener[] listeners = new TreeModelListener[model.listeners.size()];
			model.listeners.toArray(listeners);
			for (int i = 0; i < listeners.length; i++)
			{
				listeners[i].treeNodesInserted(tme);
				if (flag) {break;}
			}
		}
	}

	private void fireChanged(TreeModelEvent tme)
	{
		boolean flag = HierarchyManager.flag;
		// Uses the same copy-then-notify pattern as fireInserted, calling treeNodesChanged.
		if ((model.listeners != null) && (!model.listeners.isEmpty()))
		{
			TreeModelListener[] listeners = new TreeModelListener[model.listeners.size()];
			model.listeners.toArray(listeners);
			for (int i = 0; i < listeners.length; i++)
			{
				listeners[i].treeNodesChanged(tme);
				if (flag) {break;}
			}
		}
	}

	private void fireStructureChanged(TreeModelEvent tme)
	{
		boolean flag = HierarchyManager.flag;
		// Uses the same copy-then-notify pattern as fireInserted, calling treeStructureChanged.
		if ((model.listeners != null) && (!model.listeners.isEmpty()))
		{
			TreeModelListener[] listeners = new TreeModelListener[model.listeners.size()];
			model.listeners.toArray(listeners);
			for (int i = 0; i < listeners.length; i++)
			{
				listeners[i].treeStructureChanged(tme);
				if (flag) {break;}
			}
		}
	}

	private void fireRemoved(TreeModelEvent tme)
	{
		boolean flag = HierarchyManager.flag;
		// Uses the same copy-then-notify pattern as fireInserted, calling treeNodesRemoved.
		if ((model.listeners != null) && (!model.listeners.isEmpty()))
		{
			TreeModelListener[] listeners = new TreeModelListener[model.listeners.size()];
			model.listeners.toArray(listeners);
			for (int i = 0; i < listeners.length; i++)
			{
				listeners[i].treeNodesRemoved(tme);
				if (flag) {break;}
			}
		}
	}
}
