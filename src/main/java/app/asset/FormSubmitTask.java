/*
 * Passes the handler's time picker, date picker and field to the handler's factory through
 * commitValue when run.
 */
package app.asset;

class FormSubmitTask implements Task2 {

    final TimeKeyPressedHandler handler;

    FormSubmitTask(TimeKeyPressedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.factory.commitValue(handler.timePicker, handler.datePicker, handler.field);
    }
}
