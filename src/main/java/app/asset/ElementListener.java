package app.asset;

/**
 * Listener notified when a {@link XPathDefinition} changes.
 */
public interface ElementListener {

    /**
     * Receives the changed definition after the new value is already stored.
     */
    void onChange(XPathDefinition element);
}
