package app.reflect;

/**
 * A data provider whose values can be set.
 */
public interface NodeMap extends DataProvider
{
    public void set(Object key, Object value);

    public void setBool(Object key, boolean value);
}
