package H.a;

/**
 * A role of a routing configuration, keyed by this type in the configuration map.
 */
public interface sT {
}
