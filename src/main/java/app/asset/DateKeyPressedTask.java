/*
 * Calls commitValue with the handler's pickers and field, committing the typed date and time.
 */
package app.asset;

class DateKeyPressedTask implements Task2 {

	final DateKeyPressedHandler handler;

	DateKeyPressedTask(final DateKeyPressedHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.factory.commitValue(handler.timePicker, handler.datePicker, handler.field);
	}
}
