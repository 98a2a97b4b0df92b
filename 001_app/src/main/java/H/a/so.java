package H.a;

/**
 * Channel role of a routing configuration: adjusts a graph whenever the configuration is applied.
 */
public interface so {
    void apply(app.routing.Graph graph);
}
