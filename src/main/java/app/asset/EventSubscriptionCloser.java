/*
 * Disposable that ends an event subscription by removing the given listener from EventPump when
 * disposed.
 */
package app.asset;

public class EventSubscriptionCloser implements Disposable {
    private EventListener listener;

    public EventSubscriptionCloser(EventListener hook) {
        this.listener = hook;
    }

    @Override
    public void dispose() {
        EventPump.removeSubscription(listener);
    }
}
