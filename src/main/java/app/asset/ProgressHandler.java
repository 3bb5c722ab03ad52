package app.asset;

/**
 * Marker for handlers of progress feedback.
 */
public interface ProgressHandler {
}
