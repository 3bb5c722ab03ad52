/*
 * Deferred commit for LongSpinner: parses the editor text into the value factory (blank text gives
 * null), moves the caret to the end and notifies the listener if one is set.
 */
package app.asset;

class SpinnerUpdater implements Runnable {

    final LongSpinner spinner;

    SpinnerUpdater(LongSpinner spinner) {
        this.spinner = spinner;
    }

    public void run() {
        spinner.valueFactory.setValue(spinner.getLongValue());
        spinner.editor.positionCaret(Integer.MAX_VALUE);
        if (spinner.listener != null) {
            spinner.listener.changed(spinner);
        }
    }
}
