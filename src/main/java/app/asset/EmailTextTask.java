/*
 * Writes the email text to its form field and stores null in place of an empty string.
 */
package app.asset;

class EmailTextTask implements Task2 {

    final String value;
    final EmailTextListener listener;

    EmailTextTask(EmailTextListener listener, String value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        // Both null and "" become null, so a cleared field holds no value rather than an empty
        // string.
        if (value != null && !value.equals("")) {
            listener.formField.updateValue(value);
        }
        else {
            listener.formField.updateValue(null);
        }
    }
}
