package app.util;

import app.reflect.NodeMap;

import java.util.HashMap;

/**
 * Factory for maps.
 */
public final class Maps
{
    private Maps()
    {
    }

    /**
     * Creates an empty node map; keys that were never set answer null and false.
     */
    public static NodeMap createNodeMap()
    {
        return new HashNodeMap();
    }

    private static final class HashNodeMap extends DataProviderAdapter implements NodeMap
    {
        private final HashMap values = new HashMap();

        public Object get(Object key)
        {
            return values.get(key);
        }

        public void set(Object key, Object value)
        {
            values.put(key, value);
        }

        public void setBool(Object key, boolean value)
        {
            values.put(key, Boolean.valueOf(value));
        }
    }
}
