package app.routing;

/**
 * The bend handler a routing configuration starts with.
 */
class DefaultBendHandler implements H.a.qD {
}
