package app.routing;

import H.geom.Box;

/**
 * An item that is dragged by its box.
 */
public interface EdgeView {
    Box getBox();
}
