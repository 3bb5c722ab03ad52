/*
 * On each key press in the date editor, schedules a DateKeyPressedTask through UiThread.runLater,
 * and that task commits both pickers' contents to the field through
 * DateTimeFieldFactory.commitValue.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import javafx.event.EventHandler;
import javafx.scene.control.DatePicker;
import javafx.scene.input.KeyEvent;

class DateKeyPressedHandler implements EventHandler<KeyEvent> {

	final TimePicker timePicker;
	final DatePicker datePicker;
	final FormField field;
	final DateTimeFieldFactory factory;

	DateKeyPressedHandler(final DateTimeFieldFactory factory, final TimePicker timePicker, final DatePicker datePicker, final FormField field) {
		this.factory = factory;
		this.timePicker = timePicker;
		this.datePicker = datePicker;
		this.field = field;
	}

	@Override
	public void handle(final KeyEvent event) {
		// Runs for every key, not only Enter, so each keystroke re-commits the value.
		UiThread.runLater("Key handler in DateTypeFormItem", new DateKeyPressedTask(this));
	}
}
