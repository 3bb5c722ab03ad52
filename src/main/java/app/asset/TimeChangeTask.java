/*
 * Combines the new time with the date picker's date and stores the resulting date-time in the
 * field.
 */
package app.asset;

import java.time.LocalDate;
import java.time.LocalTime;

class TimeChangeTask implements Task2 {

	final LocalTime time;
	final TimeChangeListener listener;

	TimeChangeTask(final TimeChangeListener listener, final LocalTime time) {
		this.listener = listener;
		this.time = time;
	}

	@Override
	public void run() {

		LocalTime time = this.time;
		LocalDate date = listener.datePicker.getValue();
		// With no date picked, the current date is used.
		if (date == null) {
			date = LocalDate.now();
		}

		listener.field.updateValue(DateUtils.toDateTime(date, time));
	}
}
