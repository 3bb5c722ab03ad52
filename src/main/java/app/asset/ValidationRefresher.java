/*
 * Keeps a dialog's valid state and cancel confirmation in step with its content each time the
 * content reports a validation change.
 */
package app.asset;

/**
 * Re-checks validity on each change. Cancel confirmation follows isChanged unless the content is Passive.
 */
class ValidationRefresher implements Callback4 {
    final ValidatedPanelListener source;
	final DialogHandle dialog;
    final NodeProvider provider;

	ValidationRefresher(ValidatedPanelListener source, DialogHandle dialog, NodeProvider provider) {
        this.source = source;
        this.dialog = dialog;
        this.provider = provider;
    }

	@Override
	public void run() {
        // Asks the source again on every call, so the dialog follows the latest state rather than
        // the event.
        if ( source.checkValidity().isValid()) {
            dialog.markValid();
        }
        else {
            dialog.markInvalid();
        }
        // Content with no changes lets the dialog be cancelled without confirmation.
        if (!(provider instanceof Passive)) {
            dialog.setCancelConfirmation(source.isChanged());
        }
    }
}
