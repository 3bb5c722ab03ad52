/*
 * Receives a status message to show, or a request to clear it.
 */
package app.asset;

public interface StatusListener {
    void clear();
    void setMessage(String message);
}
