package app.reflect;

/**
 * Answers a value for a key, e.g. for a node.
 */
public interface DataProvider
{
    public Object get(Object key);

    public boolean getBool(Object key);
}
