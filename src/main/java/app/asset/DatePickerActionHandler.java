/*
 * When the date picker fires an action, schedules a DatePickerActionTask through Log.runTask to
 * commit the date and time pickers to the field.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.DatePicker;

class DatePickerActionHandler implements EventHandler<ActionEvent> {

	final TimePicker timePicker;
	final DatePicker datePicker;
	final FormField field;
	final DateTimeFieldFactory factory;

	DatePickerActionHandler(final DateTimeFieldFactory factory, final TimePicker timePicker, final DatePicker datePicker, final FormField field) {
		this.factory = factory;
		this.timePicker = timePicker;
		this.datePicker = datePicker;
		this.field = field;
	}

	@Override
	public void handle(final ActionEvent e) {
		// The event details are not used; all the work happens in the task.
		Log.runTask("DatePicker action event", new DatePickerActionTask(this));
	}
}
