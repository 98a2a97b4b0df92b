package app.hierarchy;

import app.graphics.Position;
import app.routing.NodePlacement;
import app.routing.ViewGraph;
import app.util.DataProviderAdapter;

/**
 * Map that returns the Position object for the node.
 */
public class LocationMap extends DataProviderAdapter
{
    private final ViewGraph graph;

    /**
     * The same instance is returned for every node without a placement, so a change made to it by
     * a caller would apply to all of them.
     */
    private Position defaultPosition = new Position(0.0, 0.0);

    /**
     * Creates a new map.
     */
    public LocationMap(ViewGraph graph)
    {
        this.graph = graph;
    }


    /**
     * Returns the position for a node.
     *
     * @param key The node.
     * @return The node's position, or the origin if it has no placement.
     */
    public Object get(Object key)
    {
        // getRealizer must return a realizer for the key.
        NodePlacement pos = graph.getRealizer(
                (app.reflect.Node) key).getPlacement();
        return (pos != null) ? pos.getPosition() : defaultPosition;
    }
}
