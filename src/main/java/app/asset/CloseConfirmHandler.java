package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * Handler of the on-close-request event. It invokes the closure confirmation
 * dialog.
 */
class CloseConfirmHandler implements EventHandler {

	/**
	 * Stage whose close is being confirmed; its owner is used as the dialog's owner.
	 */
	final Stage stage;

	CloseConfirmHandler(Stage stage) {
		this.stage = stage;
	}

	public void onWindowClose(final WindowEvent event) {
		// Consuming the event keeps the stage open; if the user confirms, the process exits first.
		if (!ExitDialogs.confirmExit(stage.getOwner())) {
			event.consume();
		}
	}

	@Override
	public void handle(Event event) {
		// Only registered as a close-request handler, so the event is always a WindowEvent.
		onWindowClose((WindowEvent) event);
	}
}
