/*
 * Pairs a tree model event with a kind byte; dispatch replays it to each listener in the passed
 * list through the matching callback.
 */
package app.hierarchy;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree model event held back during a batch, with its kind: 1 insert, 0 remove, 2 change.
 */
final class PendingEvent
{
    final TreeModelEvent event;
    private final byte type;

    PendingEvent(TreeModelEvent event, byte type)
    {
        this.event = event;
        this.type = type;
    }

    void dispatch(List listeners)
    {
        // Copied first, so a listener may add or remove listeners during dispatch.
        Object[] copy = listeners.toArray();
        for (int i = 0; i < copy.length; i++)
        {
            TreeModelListener l = (TreeModelListener) copy[i];
            if (type == 1)
            {
                l.treeNodesInserted(event);
            }
            else if (type == 0)
            {
                l.treeNodesRemoved(event);
            }
            else
            {
                // Any kind besides 1 and 0 lands here.
                l.treeNodesChanged(event);
            }
        }
    }
}
