package H.a;

/**
 * Contains-test role of a node realizer configuration.
 */
public interface qi {
    boolean contains(app.routing.Node node, double x, double y);
}
