package app.routing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph with a routing configuration and one realizer per node. The role classes are looked
 * up by name on first use.
 */
public class Graph extends app.reflect.Graph {

    static Class routeFinderClass;
    static Class labelPlacerClass;
    static Class nodeSorterClass;
    static Class edgeRouterClass;
    static Class portHandlerClass;
    static Class pathCalculatorClass;
    static Class segmentHandlerClass;
    static Class shapeHandlerClass;
    static Class resultHandlerClass;
    static Class groupHandlerClass;
    static Class bendHandlerClass;
    static Class layoutHandlerClass;
    static Class spaceHandlerClass;
    static Class channelHandlerClass;
    static Class nodeHandlerClass;
    static Class costCalculatorClass;

    private RoutingConfig routingConfig;
    private final Map realizers = new HashMap();

    static Class loadClass(String name) {
        return PortStyleAdapter.loadClass(name);
    }

    static RoutingConfig getRoutingConfig(Graph graph) {
        return graph.routingConfig;
    }

    static void setRoutingConfig(Graph graph, RoutingConfig config) {
        graph.routingConfig = config;
    }

    /**
     * Returns the node's realizer, creating a plain one on first request.
     */
    public Node getRealizer(app.reflect.Node node) {
        Node realizer = (Node) realizers.get(node);
        if (realizer == null) {
            realizer = new Node();
            realizers.put(node, realizer);
        }
        return realizer;
    }

    /**
     * Refreshes and invalidates the realizer of every node still in the graph.
     */
    public void refresh() {
        List list = new ArrayList(realizers.keySet());
        for (int i = 0; i < list.size(); i++) {
            app.reflect.Node node = (app.reflect.Node) list.get(i);
            if (contains(node)) {
                Node realizer = getRealizer(node);
                realizer.refresh();
                realizer.invalidate();
            }
        }
    }
}
