/*
 * An Action that closes the dialog it was built with when it runs.
 */
package app.asset;

class ActionForwarder implements Action {
    /**
     * Assigned once in the constructor; the same dialog is closed on every run.
     */
    final DialogHandle dialog;

	ActionForwarder(DialogHandle dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.close();
    }
}
