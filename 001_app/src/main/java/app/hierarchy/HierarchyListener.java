package app.hierarchy;

import java.util.EventListener;

/**
 * The listener interface.
 */
public interface HierarchyListener extends EventListener
{
    /**
     * Called when the hierarchy changed.
     *
     * @param e The event.
     */
    public void onHierarchyChange(HierarchyEvent e);
}
