package H.a;

/**
 * A role of a node realizer configuration, keyed by this type in the configuration map.
 */
public interface Hz {
}
