package app.routing;

import app.reflect.DataProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * A graph as a view shows it: data providers under keys, and a label text per node.
 */
public class ViewGraph extends Graph {

    private final Map providers = new HashMap();
    private final Map labels = new HashMap();

    public DataProvider getDataProvider(Object key) {
        return (DataProvider) providers.get(key);
    }

    /**
     * Replaces any provider held under the key.
     */
    public void addDataProvider(Object key, DataProvider provider) {
        providers.put(key, provider);
    }

    public void removeDataProvider(Object key) {
        providers.remove(key);
    }

    public String getLabelText(app.reflect.Node node) {
        return (String) labels.get(node);
    }

    public void setLabelText(app.reflect.Node node, String text) {
        labels.put(node, text);
    }
}
