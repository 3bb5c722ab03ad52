/*
 * Commits the handler's date and time pickers to its field through
 * DateTimeFieldFactory.commitValue.
 */
package app.asset;

class DatePickerActionTask implements Task2 {

	final DatePickerActionHandler handler;

	DatePickerActionTask(final DatePickerActionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.factory.commitValue(handler.timePicker, handler.datePicker, handler.field);
	}
}
