/*
 * Passes the node provider for a dialog's content, with the result callback, to displayLater for
 * UI-thread display.
 */
package app.asset;

class ResultDialogCallback implements
// accept the node to show
		NodeProviderConsumer {

	ResultDialogCallback(Dialog2 outer, ResultCallback2 callback) {
		this.dialog = outer;
		this.callback = callback;
	}

	public void accept(NodeProvider np) {
		dialog.displayLater(np, callback);
	}

	final ResultCallback2 callback;

	final Dialog2 dialog;
}
