/*
 * Asks for confirmation to quit over the current view's window. Yes exits the process, and no
 * leaves everything as it was.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.layout.Region;

class QuitAction implements EventHandler<ActionEvent> {

	final MainApp app;

	QuitAction(MainApp app) {
		this.app = app;
	}

	@Override
	public void handle(ActionEvent event) {

		Region r = app.currentView.createContent();
				
		ConfirmDialogs.confirmQuit(r.getScene().getWindow());
	}

}
