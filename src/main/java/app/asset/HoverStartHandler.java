/*
 * Reports the field as gaining focus when the mouse enters the widget, so hovering over a checkbox
 * counts as focusing it.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class HoverStartHandler implements EventHandler<MouseEvent> {

	final FocusHandler focusHandler;
	final FormField field;

	HoverStartHandler(final FocusHandler focusHandler, final FormField field) {
		this.focusHandler = focusHandler;
		this.field = field;
	}

	@Override
	public void handle(final MouseEvent e) {
		focusHandler.onFocusGained(field);
	}
}
