/*
 * Reacts to a choice in the panel's search combo. A template value applies that search, and any
 * other value, including null, empties the results area.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class ComboSelectHandler implements EventHandler {

	final SearchPanel panel;
	
	ComboSelectHandler(SearchPanel panel) {
		this.panel = panel;
	}
	
	public void onSelect(ActionEvent event) {
		Object o = panel.searchCombo.getValue();
		if((o != null) && (o instanceof XmlTemplate)) {
			panel.selectSearch((XmlTemplate) o);
		} else {
			// null or not a search
			panel.clearResults();
		}
	}

	@Override
	public void handle(Event event) {
		onSelect((ActionEvent) event);
	}
}
