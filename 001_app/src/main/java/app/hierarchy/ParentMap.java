package app.hierarchy;

import app.util.DataProviderAdapter;

/**
 * Map that returns the parent for a node.
 */
class ParentMap extends DataProviderAdapter
{
    private final HierarchyManager hierarchy;
    
    /**
     * Creates a new map.
     */
    ParentMap(HierarchyManager hierarchyManager)
    {
        hierarchy = hierarchyManager;
    }
    
    /**
     * Returns the parent for a node.
     * 
     * @param node The node.
     * @return The parent.
     */
    public Object get(Object node)
    {
        // The hierarchy is asked on every lookup, so the current parent is returned. Keys must be
        // nodes, or the cast fails.
        return hierarchy.getParentNode((app.reflect.Node) node);
    }
}
