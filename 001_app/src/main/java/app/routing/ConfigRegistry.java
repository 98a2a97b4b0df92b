/*
 * Keeps named routing configurations, each a bundle of up to sixteen strategy objects keyed by
 * class, and switches graphs between them. Callers get a starter map from createTypeMap, add
 * entries and pass it to register, which copies each slot into a new RoutingConfig. lookup reads a
 * slot back by class identity, and applyConfig installs a config on a graph. Every class key is
 * resolved by name once, then cached in a static field on Graph, and all methods compare against
 * those same cached objects.
 */
package app.routing;

import H.a.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {

    /**
     * Built in the constructor but never put in registry, so it is invisible to lookup,
     * applyConfig and getConfigNames and is reachable only through getDefaultConfig.
     */
    private final RoutingConfig defaultConfig;
    /**
     * Name to RoutingConfig; registering a name that already exists replaces the earlier config.
     */
    Map registry;
    /**
     * Unmodifiable live view of registry's keys: it follows later register and unregister calls
     * without being rebuilt, and callers cannot add or remove names through it.
     */
    Set registryKeys;

    private ConfigRegistry() {
        this.defaultConfig = new RoutingConfig("DEFAULT");
        this.defaultConfig.bendHandler = new DefaultBendHandler();
        this.defaultConfig.pathCalculator = new DefaultPathCalculator();
        this.registry = new HashMap();
        this.registryKeys = Collections.unmodifiableSet(registry.keySet());
    }

    /**
     * Returns a fresh map each call, holding only the two entries register insists on, so a caller
     * can add the optional slots and register it without tripping the checks.
     */
    public Map createTypeMap() {
        Map result = new HashMap();
        // The ternary loads the class on first use and then reuses the cached Class object, so map
        // keys are identical to those register and lookup compare against.
        result.put(Graph.bendHandlerClass != null ? Graph.bendHandlerClass : (Graph.bendHandlerClass = Graph.loadClass("H.a.qD")), (Object) new DefaultBendHandler());
        result.put(Graph.pathCalculatorClass != null ? Graph.pathCalculatorClass : (Graph.pathCalculatorClass = Graph.loadClass("H.a.xz")), (Object) new DefaultPathCalculator());
        return result;
    }

    /**
     * Any class absent from typeMap leaves its slot null; a value of the wrong type fails with
     * ClassCastException at its cast before anything is stored.
     */
    public void register(String name, Map typeMap) {
        RoutingConfig config = new RoutingConfig(name);
        config.routeFinder = (aH) typeMap.get(Graph.routeFinderClass != null ? Graph.routeFinderClass : (Graph.routeFinderClass = Graph.loadClass("H.a.aH")));
        config.labelPlacer = (Fi) typeMap.get(Graph.labelPlacerClass != null ? Graph.labelPlacerClass : (Graph.labelPlacerClass = Graph.loadClass("H.a.Fi")));
        config.nodeSorter = (FJ) typeMap.get(Graph.nodeSorterClass != null ? Graph.nodeSorterClass : (Graph.nodeSorterClass = Graph.loadClass("H.a.FJ")));
        config.edgeRouter = (nG) typeMap.get(Graph.edgeRouterClass != null ? Graph.edgeRouterClass : (Graph.edgeRouterClass = Graph.loadClass("H.a.nG")));
        config.portHandler = (am) typeMap.get(Graph.portHandlerClass != null ? Graph.portHandlerClass : (Graph.portHandlerClass = Graph.loadClass("H.a.am")));
        config.pathCalculator = (xz) typeMap.get(Graph.pathCalculatorClass != null ? Graph.pathCalculatorClass : (Graph.pathCalculatorClass = Graph.loadClass("H.a.xz")));
        config.segmentHandler = (L3) typeMap.get(Graph.segmentHandlerClass != null ? Graph.segmentHandlerClass : (Graph.segmentHandlerClass = Graph.loadClass("H.a.L3")));
        config.shapeHandler = (x0) typeMap.get(Graph.shapeHandlerClass != null ? Graph.shapeHandlerClass : (Graph.shapeHandlerClass = Graph.loadClass("H.a.x0")));
        config.resultHandler = (xu) typeMap.get(Graph.resultHandlerClass != null ? Graph.resultHandlerClass : (Graph.resultHandlerClass = Graph.loadClass("H.a.xu")));
        config.groupHandler = (gr) typeMap.get(Graph.groupHandlerClass != null ? Graph.groupHandlerClass : (Graph.groupHandlerClass = Graph.loadClass("H.a.gr")));
        config.bendHandler = (qD) typeMap.get(Graph.bendHandlerClass != null ? Graph.bendHandlerClass : (Graph.bendHandlerClass = Graph.loadClass("H.a.qD")));
        config.layoutHandler = (h0) typeMap.get(Graph.layoutHandlerClass != null ? Graph.layoutHandlerClass : (Graph.layoutHandlerClass = Graph.loadClass("H.a.h0")));
        config.spaceHandler = (sT) typeMap.get(Graph.spaceHandlerClass != null ? Graph.spaceHandlerClass : (Graph.spaceHandlerClass = Graph.loadClass("H.a.sT")));
        config.channelHandler = (so) typeMap.get(Graph.channelHandlerClass != null ? Graph.channelHandlerClass : (Graph.channelHandlerClass = Graph.loadClass("H.a.so")));
        config.nodeHandler = (Xz) typeMap.get(Graph.nodeHandlerClass != null ? Graph.nodeHandlerClass : (Graph.nodeHandlerClass = Graph.loadClass("H.a.Xz")));
        config.costCalculator = (no) typeMap.get(Graph.costCalculatorClass != null ? Graph.costCalculatorClass : (Graph.costCalculatorClass = Graph.loadClass("H.a.no")));
        // Checks run after all slots are copied; on failure the config is dropped and registry is
        // unchanged.
        if (config.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        } else if (config.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        } else {
            registry.put(name, config);
        }
    }

    /**
     * Returns null for an unknown name, for a key matching none of the sixteen classes, and for a
     * slot left empty at registration.
     */
    public Object lookup(String name, Class key) {
        RoutingConfig config = (RoutingConfig) registry.get(name);
        if (config == null) {
            return null;
        } else if (key == (Graph.routeFinderClass != null ? Graph.routeFinderClass : (Graph.routeFinderClass = Graph.loadClass("H.a.aH")))) {
            return config.routeFinder;
        } else if (key == (Graph.labelPlacerClass != null ? Graph.labelPlacerClass : (Graph.labelPlacerClass = Graph.loadClass("H.a.Fi")))) {
            return config.labelPlacer;
        } else if (key == (Graph.nodeSorterClass != null ? Graph.nodeSorterClass : (Graph.nodeSorterClass = Graph.loadClass("H.a.FJ")))) {
            return config.nodeSorter;
        } else if (key == (Graph.edgeRouterClass != null ? Graph.edgeRouterClass : (Graph.edgeRouterClass = Graph.loadClass("H.a.nG")))) {
            return config.edgeRouter;
        } else if (key == (Graph.portHandlerClass != null ? Graph.portHandlerClass : (Graph.portHandlerClass = Graph.loadClass("H.a.am")))) {
            return config.portHandler;
        } else if (key == (Graph.pathCalculatorClass != null ? Graph.pathCalculatorClass : (Graph.pathCalculatorClass = Graph.loadClass("H.a.xz")))) {
            return config.pathCalculator;
        } else if (key == (Graph.segmentHandlerClass != null ? Graph.segmentHandlerClass : (Graph.segmentHandlerClass = Graph.loadClass("H.a.L3")))) {
            return config.segmentHandler;
        } else if (key == (Graph.shapeHandlerClass != null ? Graph.shapeHandlerClass : (Graph.shapeHandlerClass = Graph.loadClass("H.a.x0")))) {
            return config.shapeHandler;
        } else if (key == (Graph.resultHandlerClass != null ? Graph.resultHandlerClass : (Graph.resultHandlerClass = Graph.loadClass("H.a.xu")))) {
            return config.resultHandler;
        } else if (key == (Graph.groupHandlerClass != null ? Graph.groupHandlerClass : (Graph.groupHandlerClass = Graph.loadClass("H.a.gr")))) {
            return config.groupHandler;
        } else if (key == (Graph.bendHandlerClass != null ? Graph.bendHandlerClass : (Graph.bendHandlerClass = Graph.loadClass("H.a.qD")))) {
            return config.bendHandler;
        } else if (key == (Graph.layoutHandlerClass != null ? Graph.layoutHandlerClass : (Graph.layoutHandlerClass = Graph.loadClass("H.a.h0")))) {
            return config.layoutHandler;
        } else if (key == (Graph.spaceHandlerClass != null ? Graph.spaceHandlerClass : (Graph.spaceHandlerClass = Graph.loadClass("H.a.sT")))) {
            return config.spaceHandler;
        } else if (key == (Graph.channelHandlerClass != null ? Graph.channelHandlerClass : (Graph.channelHandlerClass = Graph.loadClass("H.a.so")))) {
            return config.channelHandler;
        } else if (key == (Graph.nodeHandlerClass != null ? Graph.nodeHandlerClass : (Graph.nodeHandlerClass = Graph.loadClass("H.a.Xz")))) {
            return config.nodeHandler;
        } else {
            return key == (Graph.costCalculatorClass != null ? Graph.costCalculatorClass : (Graph.costCalculatorClass = Graph.loadClass("H.a.no"))) ? config.costCalculator : null;
        }
    }

    RoutingConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     * Throws IllegalArgumentException for a name not in registry, including the unregistered
     * default.
     */
    public void applyConfig(Graph graph, String configKey) {
        RoutingConfig config = (RoutingConfig) registry.get(configKey);
        if (config == null) {
            throw new IllegalArgumentException();
        } else if (Graph.getRoutingConfig(graph) != config) {
            Graph.setRoutingConfig(graph, config);
            // The config is installed before this read, so the channel handler applied is the new
            // one.
            if (Graph.getRoutingConfig(graph).channelHandler != null) {
                Graph.getRoutingConfig(graph).channelHandler.apply(graph);
            }
            // Refresh comes last, after the channel handler has already acted on the graph.
            graph.refresh();
        }
    }

    public Set getConfigNames() {
        return registryKeys;
    }

    /**
     * Removing an absent name does nothing; nothing here touches graphs that still hold the
     * removed config.
     */
    public void unregister(String configKey) {
        registry.remove(configKey);
    }
}
