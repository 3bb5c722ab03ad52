package app.asset;

/**
 * Observable that exposes the ServiceConfig it was tagged with.
 */
public interface ValidatedPanelListener extends Observable {

    public ServiceConfig getTag();
}
