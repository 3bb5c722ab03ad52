package app.asset;

/**
 * Marker passed to a MarkerReceiver.
 */
public interface Marker4 {

}
