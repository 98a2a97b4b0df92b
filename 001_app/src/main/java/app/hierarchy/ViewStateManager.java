package app.hierarchy;

import app.data.keys.ProviderKeys;
import app.reflect.DataProvider;
import app.reflect.NodeIterator;
import app.reflect.NodeMap;
import app.routing.ViewGraph;
import app.util.Maps;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Updates the graph view with hierarchy state.
 */
public class ViewStateManager
{
    private final ViewGraph graph;
    private final HierarchyManager hierarchy;
    private DataProvider savedNodeMap;
    private DataProvider savedHighlightMap;
    private DataProvider savedPositionMap;
    private DataProvider savedFallbackMap;
    private DataProvider savedLocationMap;
    private HashMap visited;
    private boolean childrenRequired;

    /**
     * Creates a new manager.
     *
     * @param graph The graph.
     */
    public ViewStateManager(ViewGraph graph)
    {
        this.graph = graph;
        // The hierarchy may be null. Every method except refreshHighlights then does nothing.
        this.hierarchy = HierarchyManager.forGraph(graph);
    }


    /**
     * Returns the graph.
     *
     * @return The graph.
     */
    public final ViewGraph getGraph()
    {
        return graph;
    }


    /**
     * Returns the hierarchy manager.
     *
     * @return The manager.
     */
    public final HierarchyManager getHierarchy()
    {
        return hierarchy;
    }

    /**
     * Returns whether the node map only marks nodes that have children.
     *
     * @return Whether children are required.
     */
    public boolean isChildrenRequired()
    {
        return childrenRequired;
    }


    /**
     * Sets whether the node map only marks nodes that have children.
     *
     * @param flag Whether children are required.
     */
    public void setChildrenRequired(boolean flag)
    {
        childrenRequired = flag;
    }


    /**
     * Installs the position maps.
     */
    public void installPositionMaps()
    {
        if (hierarchy != null)
        {
            // The previous providers are saved so that restoreMaps can put them back. Only
            // providers that are present are removed.
            savedNodeMap = graph.getDataProvider(ProviderKeys.NODE_KEY);
            savedHighlightMap = graph.getDataProvider(ProviderKeys.HIGHLIGHT_KEY);
            savedPositionMap = graph.getDataProvider(ProviderKeys.POSITION_KEY);

            if (savedNodeMap != null)
            {
                graph.removeDataProvider(ProviderKeys.NODE_KEY);
            }

            if (savedHighlightMap != null)
            {
                graph.removeDataProvider(ProviderKeys.HIGHLIGHT_KEY);
            }

            if (savedPositionMap != null)
            {
                graph.removeDataProvider(ProviderKeys.POSITION_KEY);
            }

            // The node map comes through createNodeMap, so a subclass can supply its own.
            graph.addDataProvider(ProviderKeys.NODE_KEY, createNodeMap(graph));
            graph.addDataProvider(ProviderKeys.POSITION_KEY, hierarchy.getPositionMap());
            graph.addDataProvider(ProviderKeys.HIGHLIGHT_KEY, hierarchy.getHighlightMap());
        }
    }


    /**
     * Creates the node map.
     *
     * @param g The graph.
     * @return The new map.
     */
    protected DataProvider createNodeMap(ViewGraph g)
    {
        return createNodeMapFor(g, hierarchy);
    }


    /**
     * Creates the node map from the values of the hierarchy.
     *
     * @param g    The graph.
     * @param hier The hierarchy.
     * @return The new map.
     */
    protected DataProvider createNodeMapFor(ViewGraph g, HierarchyManager hier)
    {
    	boolean flag = HierarchyManager.flag;
        DataProvider fallback = hier.getValues();

        // With children required, a node is marked only if its hierarchy value is true and it has
        // at least one child. The map is built once, so later changes do not show in it. Otherwise
        // the hierarchy's values are returned as they are, which may be null.
        if (isChildrenRequired() && fallback != null)
        {
            NodeMap map = Maps.createNodeMap();
            NodeIterator iter = g.nodes();
            while (iter.ok())
            {
                app.reflect.Node node = iter.node();
                boolean vis = fallback.getBool(node) &&
                        (hier.getChildren(node).size() > 0);
                map.setBool(node, vis);
                iter.next();
                if (flag) {break;}
            }

            return map;
        }
        else
        {
            return fallback;
        }
    }

    /**
     * Installs the fallback node map.
     */
    public void installNodeMap()
    {
        if (hierarchy != null)
        {
            // Only the previous fallback provider is kept, for restoreNodeMap.
            savedFallbackMap = graph.getDataProvider(ProviderKeys.FALLBACK_KEY);
            graph.addDataProvider(ProviderKeys.FALLBACK_KEY, createFallbackMap(graph, hierarchy));
        }
    }


    /**
     * Creates the fallback map.
     *
     * @param g The graph.
     * @param h The hierarchy.
     * @return The new map.
     */
    protected DataProvider createFallbackMap(ViewGraph g, HierarchyManager h)
    {
        return new FallbackNodeMap(this, g);
    }


    /**
     * Returns the style for a node or null.
     *
     * @param graph The graph.
     * @param node  The node.
     * @return The style (or null).
     */
    protected app.graphics.Style getNodeStyle(ViewGraph graph, app.reflect.Node node)
    {
        // getRealizer must return a realizer for this node.
        NodeGraphics gr = graph.getRealizer(node).getGraphics();

        return (gr == null) ? null : gr.getStyle();
    }


    /**
     * Installs the location map.
     */
    public void installOwnMap()
    {
        if (hierarchy != null)
        {
            savedLocationMap = graph.getDataProvider(ProviderKeys.LOCATION_KEY);
            graph.addDataProvider(ProviderKeys.LOCATION_KEY, createPositionMap(graph, hierarchy));
        }
    }


    /**
     * Creates the location map.
     *
     * @param g The graph.
     * @param h The hierarchy.
     * @return The new map.
     */
    protected DataProvider createPositionMap(ViewGraph g, HierarchyManager h)
    {
        return new LocationMap(g);
    }


    /**
     * Refreshes highlighting states of the nodes.
     */
    public void refreshHighlights()
    {
    	boolean flag = HierarchyManager.flag;
        if (hierarchy != null)
        {
            // Toggle the highlighting of the hierarchy's nodes to refresh it
            for (Iterator iter = hierarchy.nodes();;)
            {
                if (!iter.hasNext())
                {
                    // When the hierarchy's nodes run out, the whole method returns. The loop over
                    // the view graph below therefore runs only when there is no hierarchy or after
                    // the break.
                    return;
                }
                app.reflect.Node node = (app.reflect.Node) iter.next();

                // Hierarchy nodes that are not in this view graph are skipped.
                if (graph.contains(node))
                {
                    NodeGraphics gr = graph.getRealizer(node).getGraphics();

                    if ((gr != null) && gr.isHighlighted())
                    {
                        // Switching off and on leaves the state unchanged but makes the highlight
                        // setting run again.
                        gr.setHighlighted(false);
                        gr.setHighlighted(true);
                        if (flag) {break;}
                    }
                }
            }
        }

        NodeIterator iter = graph.nodes();

        while (iter.ok())
        {
            app.reflect.Node node = iter.node();
            NodeGraphics gr = graph.getRealizer(node).getGraphics();

            if ((gr != null) && gr.isHighlighted())
            {
                gr.setHighlighted(false);
                gr.setHighlighted(true);
            }
            iter.next();
            if (flag) {break;}
        }
    }


    /**
     * Restores the position maps.
     */
    public void restoreMaps()
    {
    	boolean flag = HierarchyManager.flag;
        if (hierarchy != null)
        {
            // Keys that had no provider before installPositionMaps are removed, and the others get
            // their saved provider back. The saved fields are cleared afterwards, so a repeated
            // call removes the providers.
            if (savedNodeMap == null)
            {
                graph.removeDataProvider(ProviderKeys.NODE_KEY);
                if (flag) {graph.addDataProvider(ProviderKeys.NODE_KEY, savedNodeMap);}
            }
            else
            {
                graph.addDataProvider(ProviderKeys.NODE_KEY, savedNodeMap);
            }

            if (savedPositionMap == null)
            {
                graph.removeDataProvider(ProviderKeys.POSITION_KEY);
                if (flag) {graph.addDataProvider(ProviderKeys.POSITION_KEY, savedPositionMap);}
            }
            else
            {
                graph.addDataProvider(ProviderKeys.POSITION_KEY, savedPositionMap);
            }

            if (savedHighlightMap == null)
            {
                graph.removeDataProvider(ProviderKeys.HIGHLIGHT_KEY);
                if (flag) {graph.addDataProvider(ProviderKeys.HIGHLIGHT_KEY, savedHighlightMap);}
            }
            else
            {
                graph.addDataProvider(ProviderKeys.HIGHLIGHT_KEY, savedHighlightMap);
            }

            savedNodeMap = null;
            savedHighlightMap = null;
            savedPositionMap = null;
        }
    }


    /**
     * Begins a graph display update.
     */
    public void beginUpdate()
    {
        if (hierarchy != null)
        {
            // Unhighlight the highlighted nodes.
            updateVisited(true);
        }
    }


    /**
     * Restores previous node map.
     */
    public void restoreNodeMap()
    {
        if (hierarchy != null)
        {
            // A saved provider is put back and the method returns. Without one, the key is
            // removed.
            if (savedFallbackMap != null)
            {
                graph.addDataProvider(ProviderKeys.FALLBACK_KEY, savedFallbackMap);
                if (!HierarchyManager.flag)
                {
                    return;
                }
            }
            graph.removeDataProvider(ProviderKeys.FALLBACK_KEY);
        }
    }


    /**
     * Restores previous location map.
     */
    public void restoreOwnMap()
    {
        if (hierarchy != null)
        {
            if (savedLocationMap != null)
            {
                graph.addDataProvider(ProviderKeys.LOCATION_KEY, savedLocationMap);
                if (!HierarchyManager.flag)
                {
                    return;
                }
            }
            graph.removeDataProvider(ProviderKeys.LOCATION_KEY);
        }
    }


    /**
     * Ends a graph display update.
     */
    public void endUpdate()
    {
        if (hierarchy != null)
        {
            // Highlight the nodes that were unhighlighted by beginUpdate.
            updateVisited(false);
        }
    }


    /**
     * Does the adjustments to highlighting.
     *
     * @param clear Whether to unhighlight the nodes (true) or to restore
     *              their highlighting (false).
     */
    private void updateVisited(boolean clear)
    {
    	boolean flag = HierarchyManager.flag;
        if (clear)
        {
            // beginUpdate unhighlights highlighted nodes and records the nodes that were not
            // highlighted. endUpdate then highlights every node that was not recorded, including
            // nodes added in between.
            visited = new HashMap();
        }
        else if (visited == null)
        {
            // endUpdate without a prior beginUpdate does nothing.
            return;
        }

        NodeIterator iter = graph.nodes();

        while (iter.ok())
        {
            app.reflect.Node node = iter.node();
            NodeGraphics gr = graph.getRealizer(node).getGraphics();
            if (flag) {return;}
            if (gr != null)
            {
                if (clear)
                {
                    if (gr.isHighlighted())
                    {
                        gr.setHighlighted(false);
                    }
                    else
                    {
                        visited.put(node, Boolean.TRUE);
                    }
                }
                else if (visited.get(node) != Boolean.TRUE)
                {
                    // The check compares against the Boolean.TRUE instance itself, which is the
                    // value put stores.
                    gr.setHighlighted(true);
                }
            }

            iter.next();
            if (flag) {break;}
        }

        if (!clear)
        {
            // Cleared so that a second endUpdate does nothing.
            visited = null;
        }
    }


    /**
     * Updates the graph using current hierarchy.
     */
    public void refreshAll()
    {
        if (hierarchy != null)
        {
            // Highlights are refreshed before the providers are swapped, and beginUpdate runs
            // after the fallback map is installed. restoreAll undoes these steps, starting with
            // endUpdate.
            refreshHighlights();
            installPositionMaps();
            installNodeMap();
            beginUpdate();
            installOwnMap();
        }
    }


    /**
     * Restores the graph.
     */
    public void restoreAll()
    {
        if (hierarchy != null)
        {
            endUpdate();
            restoreNodeMap();
            restoreMaps();
            restoreOwnMap();
        }
    }
}
