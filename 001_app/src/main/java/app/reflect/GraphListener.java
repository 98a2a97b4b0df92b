package app.reflect;

import java.util.EventListener;

/**
 * Receives the node changes of a graph.
 */
public interface GraphListener extends EventListener
{
    public void onGraphEvent(GraphEvent e);
}
