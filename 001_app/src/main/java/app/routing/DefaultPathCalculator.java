package app.routing;

/**
 * The path calculator a routing configuration starts with.
 */
class DefaultPathCalculator implements H.a.xz {
}
