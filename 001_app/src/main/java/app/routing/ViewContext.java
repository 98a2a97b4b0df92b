package app.routing;

import java.awt.geom.Rectangle2D;

/**
 * The view a drag happens in: its zoom factor and the part of the model it shows.
 */
public interface ViewContext {
    double getZoom();

    Rectangle2D getVisibleRect();
}
