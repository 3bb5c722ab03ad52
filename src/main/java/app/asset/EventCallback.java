/*
 * Receives an item and the UI event that acted on it.
 */
package app.asset;

import javafx.event.Event;

public interface EventCallback {

void invoke(Object item, Event event);

}
