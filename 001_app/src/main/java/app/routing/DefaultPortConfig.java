package app.routing;

/**
 * The port configuration used when the context map names none.
 */
class DefaultPortConfig implements H.a.hw {
}
