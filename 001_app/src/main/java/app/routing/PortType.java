package app.routing;

/**
 * The kind of a port, as a realizer shows it.
 */
public interface PortType {
}
