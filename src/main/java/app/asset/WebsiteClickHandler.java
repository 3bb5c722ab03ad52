/*
 * Opens the about panel's website in the system browser when the link text is clicked.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class WebsiteClickHandler implements EventHandler<MouseEvent> {

	@Override
	public void handle(MouseEvent event) {
		BrowserLauncher.open("http://www.vendor.example");
	}

}
