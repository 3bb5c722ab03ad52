/*
 * Callback given an item together with the UI event that concerned it.
 */
package app.asset;

import javafx.event.Event;

public interface ContextEventCallback {

void invoke(Object item, Event event);

}
