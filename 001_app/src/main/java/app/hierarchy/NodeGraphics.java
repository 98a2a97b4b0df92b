package app.hierarchy;

import java.awt.geom.Rectangle2D;

/**
 * The graphic representation of a node.
 */
public interface NodeGraphics
{
    /**
     * Sets whether this node is highlighted.
     *
     * @param k The value.
     */
    public void setHighlighted(boolean k);

    /**
     * Checks whether this node is highlighted.
     *
     * @return Whether this node is highlighted.
     */
    public boolean isHighlighted();

    /**
     * Returns the bounding box of the node.
     *
     * @return Bounding box.
     */
    public Rectangle2D getBounds();


    /**
     * Sets the node style.
     *
     * @param se the style.
     */
    public void setStyle(app.graphics.Style se);

    /**
     * Returns the node style.
     *
     * @return the style.
     */
    public app.graphics.Style getStyle();

}
