package app.routing;

import java.util.HashMap;
import java.util.Map;

/**
 * A realizer that also carries named properties and the object it stands for.
 */
public class MutableNode extends Node {

    private final Map properties = new HashMap();
    private Object owner;

    public MutableNode() {
    }

    public MutableNode(Node template) {
        super(template);
        if (template instanceof MutableNode) {
            properties.putAll(((MutableNode) template).properties);
            owner = ((MutableNode) template).owner;
        }
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }
}
