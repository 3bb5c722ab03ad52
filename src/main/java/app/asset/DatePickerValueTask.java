/*
 * Reads the handler's date picker value, which is null when no date is picked, and passes it
 * unchanged to the form field's updateValue.
 */
package app.asset;

class DatePickerValueTask implements Task2 {

    final DatePickerActionHandler2 handler;

    DatePickerValueTask(DatePickerActionHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Object value = handler.datePicker.getValue();
        handler.formField.updateValue(value);
    }
}
