package app.routing;

import app.graphics.Position;

/**
 * Where a realizer has been placed.
 */
public final class NodePlacement {

    private final Position position;

    NodePlacement(Position position) {
        this.position = position;
    }

    public Position getPosition() {
        return position;
    }
}
