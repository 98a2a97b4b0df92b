package H.a;

/**
 * Configurator role: adjusts a realizer whenever its configuration is applied.
 */
public interface hq {
    void configure(app.routing.ConfigurableRealizer realizer);
}
