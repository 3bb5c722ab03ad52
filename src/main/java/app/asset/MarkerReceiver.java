package app.asset;

/**
 * An interface for receiving markers.
 *
 */
public interface MarkerReceiver {

    /**
     * Notifies of a received marker
     * @param marker the marker
     */
    public void receive(Marker4 marker);
}
