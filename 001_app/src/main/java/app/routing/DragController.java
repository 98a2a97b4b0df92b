package app.routing;

/**
 * Holds the drag in progress, if any.
 */
class DragController {

    private DragData current;

    static DragData getCurrent(DragController controller) {
        return controller.current;
    }

    static void setCurrent(DragController controller, DragData data) {
        controller.current = data;
    }
}
