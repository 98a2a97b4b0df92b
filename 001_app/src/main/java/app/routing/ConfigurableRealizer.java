package app.routing;

/**
 * A realizer whose behaviour comes from a RealizerConfig. After the config changes, refresh takes
 * over its implementations and invalidate marks the realizer for repainting.
 */
public abstract class ConfigurableRealizer {

    RealizerConfig config;

    public abstract void refresh();

    public abstract void invalidate();
}
