/*
 * Opens the about window for the clicked menu item. The window is owned by the window that shows
 * the current view.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class AboutAction implements EventHandler<ActionEvent> {

	final MainApp app;

	AboutAction(MainApp app) {
		this.app = app;
	}

	@Override
	public void handle(ActionEvent event) {
		AboutPane.show(app.getLogoUrl(), app.currentView.createContent().getScene().getWindow());
	}

}
