/*
 * Writes time picker changes to the field by scheduling a TimeChangeTask through Log.runTask, and
 * that task combines the new time with the date picker's date.
 */
package app.asset;

import java.time.LocalTime;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.DatePicker;

class TimeChangeListener implements ChangeListener<LocalTime> {

	/**
	 * Date picker whose date is paired with each new time.
	 */
	final DatePicker datePicker;
	final FormField field;
	final DateTimeFieldFactory factory;

	TimeChangeListener(final DateTimeFieldFactory factory, final DatePicker datePicker, final FormField field) {
		this.factory = factory;
		this.datePicker = datePicker;
		this.field = field;
	}

	@Override
	public void changed(final ObservableValue<? extends LocalTime> observable, final LocalTime oldValue, final LocalTime newValue) {
		// Skips events where the time is unchanged.
		if (ValueUtil.equal(oldValue, newValue)) {
			return;
		}

		Log.runTask("Time picker value change", new TimeChangeTask(this, newValue));
	}
}
