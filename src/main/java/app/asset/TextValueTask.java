/*
 * Stores the typed text in the form field unchanged, empty strings included.
 */
package app.asset;

class TextValueTask implements Task2 {

    final String value;
    final TextChangeListener listener;

    TextValueTask(TextChangeListener listener, String value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {

        // Anything updateValue throws is caught, and its message becomes the field's error instead
        // of propagating out of the task.
        try {
            listener.formField.updateValue(value);
        } catch (Throwable ex) {
            listener.formField.setError(ex.getMessage());
        }
    }
}
