/*
 * Close listener that removes the given action listener from the dialog when its handle closes.
 */
package app.asset;

class ListenerRemover implements DialogConsumer {

	ListenerRemover(Dialog2 outer, ActionListener listener) {
		this.dialog = outer;
		this.listener = listener;
	}

	public void accept(DialogHandle handle) {
		dialog.removeListener(listener);
	}

	final ActionListener listener;

	final Dialog2 dialog;
}
