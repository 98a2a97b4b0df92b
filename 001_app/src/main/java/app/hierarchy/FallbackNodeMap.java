package app.hierarchy;

import app.routing.ViewGraph;
import app.util.DataProviderAdapter;

/**
 * Map that returns the style of a node's graphics, as the view state manager reads it.
 */
class FallbackNodeMap extends DataProviderAdapter
{
    private final ViewStateManager manager;
    private final ViewGraph graph;

    FallbackNodeMap(ViewStateManager manager, ViewGraph graph)
    {
        this.manager = manager;
        this.graph = graph;
    }

    public Object get(Object key)
    {
        return manager.getNodeStyle(graph, (app.reflect.Node) key);
    }
}
