package app.data.keys;

/**
 * Keys under which a graph holds its data providers.
 */
public final class ProviderKeys
{
    /** Marks the nodes that are groups. */
    public static final String NODE_KEY = "ProviderKeys.NODE_KEY";

    /** Answers a node's place in the hierarchy. */
    public static final String POSITION_KEY = "ProviderKeys.POSITION_KEY";

    /** Answers the object that identifies a node. */
    public static final String HIGHLIGHT_KEY = "ProviderKeys.HIGHLIGHT_KEY";

    /** Answers a node's style. */
    public static final String FALLBACK_KEY = "ProviderKeys.FALLBACK_KEY";

    /** Answers a node's location. */
    public static final String LOCATION_KEY = "ProviderKeys.LOCATION_KEY";

    private ProviderKeys()
    {
    }
}
