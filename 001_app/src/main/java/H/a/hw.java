package H.a;

/**
 * The port configuration role of a node realizer configuration.
 */
public interface hw {
}
