/*
 * Reports the field as losing focus when the mouse leaves the widget; BooleanFieldFactory pairs it
 * with HoverStartHandler on checkboxes.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class HoverEndHandler implements EventHandler<MouseEvent> {

	final FocusHandler focusHandler;
	final FormField field;

	HoverEndHandler(final FocusHandler focusHandler, final FormField field) {
		this.focusHandler = focusHandler;
		this.field = field;
	}

	@Override
	public void handle(final MouseEvent e) {
		focusHandler.onFocusLost(field);
	}
}
