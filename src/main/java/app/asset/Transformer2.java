package app.asset;

/**
 * Implementations used with the map helpers may return null to drop an element from the result.
 */
public interface Transformer2 {
    /**
     * Transforms the object passed in as <code>object</code> to an object
     * passed back as the result.
     */
    Object transform(Object object);
}
