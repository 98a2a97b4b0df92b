package app.hierarchy;

import app.util.DataProviderAdapter;

/**
 * The identity map.
 */
class IdentityMap extends DataProviderAdapter
{
    /**
     * Returns the given key as the value.
     *
     * @param key The key.
     * @return The same key.
     */
    public Object get(Object key)
    {
        // Every key maps to itself, null included.
        return key;
    }
}
