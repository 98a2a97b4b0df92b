package app.routing;

/**
 * Identifies one drag; the controller holds the current one.
 */
final class DragData {
}
