/*
 * On any key press in the time editor, schedules a FormSubmitTask through UiThread.runLater,
 * passing this handler with its pickers and field; unlike the date editor's handler, it does not
 * call commitValue itself.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import javafx.event.EventHandler;
import javafx.scene.control.DatePicker;
import javafx.scene.input.KeyEvent;

class TimeKeyPressedHandler implements EventHandler<KeyEvent> {

	final TimePicker timePicker;
	final DatePicker datePicker;
	final FormField field;
	final DateTimeFieldFactory factory;

	TimeKeyPressedHandler(final DateTimeFieldFactory factory, final TimePicker timePicker, final DatePicker datePicker, final FormField field) {
		this.factory = factory;
		this.timePicker = timePicker;
		this.datePicker = datePicker;
		this.field = field;
	}

	@Override
	public void handle(final KeyEvent event) {
		UiThread.runLater("Key handler in DateTypeFormItem", new FormSubmitTask(this));
	}
}
