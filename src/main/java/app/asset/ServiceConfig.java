package app.asset;

/**
 * Read-only view of a service's name and enabled state.
 */
public interface ServiceConfig {

    /**
     * @return true if the service is enabled.
     */
    boolean isEnabled();

    /**
     * @return The name of the service.
     */
    String getName();

}
