/*
 * Forwards a Clear button press to the search panel so it can reset its criterion rows. handle
 * casts every event to ActionEvent, so this suits only action events.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class ClearClickHandler implements EventHandler {
	
	final SearchPanel panel;
	
	ClearClickHandler(SearchPanel panel) {
		this.panel = panel;
	}

	public void onClear(ActionEvent event) {
		panel.clearSearch();
	}

	@Override
	public void handle(Event event) {
		onClear((ActionEvent) event);
	}
}
