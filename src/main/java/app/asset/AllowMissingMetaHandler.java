package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;

/**
 * Relays the checkbox action to the metadata editor; the work runs through Log so a
 * failure is reported under the given label.
 */
class AllowMissingMetaHandler implements EventHandler {
	final CheckBox checkBox;
	final MetadataEditorPanel owner;

	AllowMissingMetaHandler(MetadataEditorPanel owner, CheckBox box) {
		this.owner = owner;
		this.checkBox = box;
	}

	public void onAction(ActionEvent event) {
		Log.runTask("Allow missing mandatory metadata Checkbox action event", new AllowMissingMetaUpdate(this));
	}

	@Override
	public void handle(Event event) {
		// The raw EventHandler type delivers a plain Event, so the cast assumes this handler is
		// only registered for action events.
		onAction((ActionEvent) event);
	}
}
