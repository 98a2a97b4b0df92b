package app.hierarchy;

/**
 * Inter-edge data in hierarchical graphs.
 */
public interface InterEdgeData
{
    /**
     * The key for the source's port for edges running between group nodes.
     */
    public final static String SOURCE_PORT =
            "HierarchyManager.InterEdgeData.SOURCE_PORT";


    /**
     * The key for the target's port for edges running between group nodes.
     */
    public final static String TARGET_PORT =
            "HierarchyManager.InterEdgeData.TARGET_PORT";


    /**
     * Returns the source node of this edge.
     *
     * @return The source node.
     */
    public app.reflect.Node getSourceNode();


    /**
     * Returns the target node of this edge.
     *
     * @return The target node.
     */
    public app.reflect.Node getTargetNode();


    /**
     * Returns the value for an attribute.
     *
     * @param name The attribute.
     * @return The value for the given attribute.
     */
    public Object getAttribute(String name);


    /**
     * Returns the raw value for an attribute.
     *
     * @param name The attribute.
     * @return The raw value for the given attribute.
     */
    public Object getRawAttribute(String name);


    /**
     * Sets the raw value for an attribute.
     *
     * @param name The attribute.
     * @param val  The new value.
     * @return The result of the update.
     *
     * @see #getRawAttribute
     */
    public Object setAttribute(String name, Object val);

}
