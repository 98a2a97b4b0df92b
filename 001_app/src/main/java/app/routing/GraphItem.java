package app.routing;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * A port or other item that belongs to an owner, e.g. its node, and covers some bounds.
 */
public class GraphItem implements H.graph.GraphItem {

    private final Object owner;
    private final Rectangle2D bounds;
    private boolean selected;

    public GraphItem(Object owner, Rectangle2D bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    static Object getOwner(GraphItem item) {
        return item.owner;
    }

    /**
     * Whether the item's bounds meet the clip of the graphics; without a clip everything is
     * visible.
     */
    static boolean isVisible(GraphItem item, Graphics2D g2d) {
        Shape clip = g2d.getClip();
        return clip == null || clip.intersects(item.bounds);
    }
}
