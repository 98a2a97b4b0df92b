package app.util;

import app.reflect.DataProvider;

/**
 * Base for data providers: subclasses answer get, and getBool reads that value as a Boolean.
 */
public abstract class DataProviderAdapter implements DataProvider
{
    public abstract Object get(Object key);

    /**
     * True only when get answers Boolean.TRUE.
     */
    public boolean getBool(Object key)
    {
        return Boolean.TRUE.equals(get(key));
    }
}
