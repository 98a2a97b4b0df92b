package app.routing;

import app.graphics.Position;
import app.graphics.Style;
import app.hierarchy.NodeGraphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The realizer of a node: its bounds, colors, port type and child realizers. Painting and the
 * contains and intersection tests use the painter, contains test and intersection test of the
 * config taken over by the last refresh; roles left unset fall back to the node's rectangle.
 */
public class Node extends ConfigurableRealizer implements NodeGraphics {

    private double x;
    private double y;
    private double width;
    private double height;
    private boolean placed;
    private Color fillColor;
    private Color lineColor;
    private Color textColor;
    private PortType portType;
    private Style style;
    private boolean selected;
    private boolean highlighted;
    private boolean dirty;
    private final List children = new ArrayList();
    private H.a.at painter;
    private H.a.qi containsTest;
    private H.a.qk intersectionTest;

    public Node() {
    }

    /**
     * Copies the template's state, config and child list.
     */
    public Node(Node template) {
        x = template.x;
        y = template.y;
        width = template.width;
        height = template.height;
        placed = template.placed;
        fillColor = template.fillColor;
        lineColor = template.lineColor;
        textColor = template.textColor;
        portType = template.portType;
        style = template.style;
        selected = template.selected;
        highlighted = template.highlighted;
        children.addAll(template.children);
        config = template.config;
        painter = template.painter;
        containsTest = template.containsTest;
        intersectionTest = template.intersectionTest;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
        placed = true;
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns where the node was placed, or null while setLocation has never been called.
     */
    public NodePlacement getPlacement() {
        return placed ? new NodePlacement(new Position(x, y)) : null;
    }

    public NodeGraphics getGraphics() {
        return this;
    }

    public Rectangle2D getBounds() {
        return new BoundsAdapter(this);
    }

    public boolean contains(double px, double py) {
        if (containsTest != null) {
            return containsTest.contains(this, px, py);
        }
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public boolean intersects(double rx, double ry, double rw, double rh, Point2D anchor) {
        if (intersectionTest != null) {
            return intersectionTest.intersects(this, rx, ry, rw, rh, anchor);
        }
        return rx <= x + width && x <= rx + rw && ry <= y + height && y <= ry + rh;
    }

    public void paint(Graphics2D g2d) {
        if (painter != null) {
            painter.paint(this, g2d);
        } else {
            Rectangle2D.Double r = new Rectangle2D.Double(x, y, width, height);
            if (fillColor != null) {
                g2d.setColor(fillColor);
                g2d.fill(r);
            }
            if (lineColor != null) {
                g2d.setColor(lineColor);
                g2d.draw(r);
            }
        }
        dirty = false;
    }

    /**
     * Takes over the painter, contains test and intersection test of the current config.
     */
    public void refresh() {
        painter = config == null ? null : config.atImpl;
        containsTest = config == null ? null : config.qiImpl;
        intersectionTest = config == null ? null : config.qkImpl;
    }

    /**
     * Marks the node for repainting; the next paint clears the mark.
     */
    public void invalidate() {
        dirty = true;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHighlighted(boolean k) {
        highlighted = k;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setStyle(Style se) {
        style = se;
    }

    public Style getStyle() {
        return style;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color c) {
        fillColor = c;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color c) {
        lineColor = c;
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color c) {
        textColor = c;
    }

    public PortType getPortType() {
        return portType;
    }

    public void setPortType(PortType type) {
        portType = type;
    }

    public int getChildCount() {
        return children.size();
    }

    public Node getChild(int index) {
        return (Node) children.get(index);
    }

    public void remove(Node child) {
        children.remove(child);
    }
}
