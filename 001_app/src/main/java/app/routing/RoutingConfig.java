package app.routing;

import H.a.*;

/**
 * A named set of routing handlers, at most one per role; unset roles are null.
 */
final class RoutingConfig {

    final String name;
    aH routeFinder;
    Fi labelPlacer;
    FJ nodeSorter;
    nG edgeRouter;
    am portHandler;
    xz pathCalculator;
    L3 segmentHandler;
    x0 shapeHandler;
    xu resultHandler;
    gr groupHandler;
    qD bendHandler;
    h0 layoutHandler;
    sT spaceHandler;
    so channelHandler;
    Xz nodeHandler;
    no costCalculator;

    RoutingConfig(String name) {
        this.name = name;
    }
}
