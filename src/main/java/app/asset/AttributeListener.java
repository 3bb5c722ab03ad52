package app.asset;

/**
 * Listener notified when an {@link AttributeDefinition} changes.
 */
public interface AttributeListener {

    /**
     * Called with the attribute whose definition changed.
     */
    void onAttribute(AttributeDefinition attribute);
}
