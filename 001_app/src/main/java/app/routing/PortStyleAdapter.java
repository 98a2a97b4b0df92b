/*
 * Adapts a shared port model to per-item painting, hit-testing and intersection. The constructor
 * builds the model from a context map and records which of three capability classes the map held
 * instances for; each query method throws IllegalStateException if its capability was absent.
 * Every query copies the model into a fresh node tagged with the item, its owner and a selection
 * state, so per-item state never reaches the shared model. Colour and port-type setters write to
 * that model and so affect every later copy.
 */
package app.routing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Map;

public class PortStyleAdapter implements Paintable, Containable, Intersectable {

    private static final String TEMPORARY_KEY = "y.view.PortConfigurationAdapter.TEMPORARY";
    private static final String PORT_KEY = "y.view.PortConfigurationAdapter.PORT";
    /**
     * Built once when the class loads; each adapter copies it, so all start from the same blank
     * location, colours and children.
     */
    private static final Node defaultModel = createDefaultModel();

    private final Node delegate;
    private final boolean containsEnabled;
    private final boolean intersectEnabled;
    private final boolean paintEnabled;
    /**
     * Adapter-wide switch: while false, every per-item copy is unselected whatever the item's own
     * state.
     */
    private boolean selected;

    public PortStyleAdapter(Map context) {
        this.delegate = createModel(context);
        // Flags are fixed here; instances added to the map later do not enable the matching
        // operation.
        this.containsEnabled = hasInstance(qiClass != null ? qiClass : (qiClass = loadClass("H.a.qi")), context);
        this.intersectEnabled = hasInstance(qkClass != null ? qkClass : (qkClass = loadClass("H.a.qk")), context);
        this.paintEnabled = hasInstance(atClass != null ? atClass : (atClass = loadClass("H.a.at")), context);
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean contains(GraphItem item, double x, double y) {
        if (containsEnabled) {
            return this.resolveModel(item).contains(x, y);
        } else {
            throw new IllegalStateException("No ContainsTest implementation");
        }
    }

    public void paintPort(GraphItem item, Graphics2D g2d) {
        if (paintEnabled) {
            // The copy's selection from createConfigured is overwritten: it is painted selected
            // only if the adapter is selected and the item is visible for this Graphics2D.
            Node node = resolveModel(item);
            //if visible and selected
            node.setSelected(getSelected() ? (GraphItem.isVisible(item, g2d)) : false);
            node.paint(g2d);
        } else {
            throw new IllegalStateException("No Painter implementation.");
        }
    }

    public boolean intersects(GraphItem item, double x, double y, double w, double h, Point2D anchor) {
        if (intersectEnabled) {
            return resolveModel(item).intersects(x, y, w, h, anchor);
        } else {
            throw new IllegalStateException("No IntersectionTest implementation.");
        }
    }

    public Color getFillColor() {
        return delegate.getFillColor();
    }

    public void setFillColor(Color fillColor) {
        delegate.setFillColor(fillColor);
    }

    public Color getLineColor() {
        return delegate.getLineColor();
    }

    public void setLineColor(Color c) {
        delegate.setLineColor(c);
    }

    public Color getTextColor() {
        return delegate.getTextColor();
    }

    public void setTextColor(Color c) {
        delegate.setTextColor(c);
    }

    public PortType getPortType() {
        return delegate.getPortType();
    }

    public void setPortType(PortType portType) {
        this.delegate.setPortType(portType);
    }

    /**
     * Called on every contains, intersects and paint, so each query allocates a new node; a
     * subclass can override it to add more per-item state.
     */
    protected Node createConfigured(Node node, GraphItem item) {
        MutableNode result = new MutableNode(node);
        result.setProperty(PORT_KEY, item);
        result.setOwner(GraphItem.getOwner(item));
        result.setSelected(getSelected() ? item.isSelected() : false);
        return result;
    }

    private Node resolveModel(GraphItem item) {
        return createConfigured(delegate, item);
    }

    private static Node createDefaultModel() {
        MutableNode node = new MutableNode();
        node.setLocation(0.0d, 0.0d);
        node.setFillColor(null);
        node.setLineColor(null);
        node.setTextColor(null);
        while (node.getChildCount() > 0) {
            node.remove(node.getChild(0));
        }
        return node;
    }

    private static Node createModel(Map ctx) {
        // Mutates the caller's map, inserting a DefaultPortConfig when it holds no instance for
        // this key, before the named config is applied from that map.
        if (!hasInstance(hwClass != null ? hwClass : (hwClass = loadClass("H.a.hw")), ctx)) {
            ctx.put(hwClass != null ? hwClass : (hwClass = loadClass("H.a.hw")), new DefaultPortConfig());
        }
        MutableNode nd = new MutableNode(defaultModel);
        ConfigRegistry2.applyNamedConfig(nd, TEMPORARY_KEY, ctx);
        return nd;
    }

    /**
     * True only when the value stored under the class key is an instance of that class; a missing
     * or null value, or one of another type, gives false.
     */
    private static boolean hasInstance(Class aClass, Map context) {
        return aClass.isInstance(context.get(aClass));
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class loadClass(String classObj) {
        try {
            return Class.forName(classObj);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }

    }
    /**
     * Lazily filled class caches, null until the first ternary that needs each one.
     */
    static Class atClass; //"H.a.at"
    static Class hwClass;
    static Class qkClass;
    static Class qiClass;
}
