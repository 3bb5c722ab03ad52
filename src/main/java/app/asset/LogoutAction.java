/*
 * Handles the logout menu item by asking for confirmation over the current view's window. The
 * listener resets the app and reopens login on yes.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.layout.Region;

class LogoutAction implements EventHandler<ActionEvent> {

	final MainApp app;

	LogoutAction(MainApp app) {
		this.app = app;
	}

	@Override
	public void handle(ActionEvent event) {

		Region region = app.currentView.createContent();

		// Pass to confirm dialog
		ConfirmDialogs.confirmLogout(region.getScene().getWindow(), new LogoutConfirmListener(this));
	}

}
