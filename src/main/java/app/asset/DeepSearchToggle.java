/*
 * Handles the include-children checkbox by running a DeepSearchTask through Log.runTask under the
 * label "Setting deep search". The task reads the checkbox itself, so nothing from the event is
 * used.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class DeepSearchToggle implements EventHandler {
	
	final SearchPanel panel;
	
	DeepSearchToggle(SearchPanel panel) {
		this.panel = panel;
	}

	public void onToggle(ActionEvent event) {
		Log.runTask("Setting deep search", new DeepSearchTask(this));
		}

	@Override
	public void handle(Event event) {
		onToggle((ActionEvent) event);
	}

}
