/*
 * Handles an event on a form field, given a status listener.
 */
package app.asset;

public interface FormEventHandler {
    
    public void handle(FormField field, StatusListener statusListener);
}
