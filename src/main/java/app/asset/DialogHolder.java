package app.asset;

/**
 * Ties the dialog to its handle so the pair can be registered as a listener and removed again when
 * the dialog closes.
 */
class DialogHolder implements
// listen for an action
		ActionListener {

	DialogHolder(Dialog2 outer, DialogHandle handle) {
		this.dialog = outer;
		this.handle = handle;
	}

	/**
	 * A change of the source the dialog listens to closes the dialog.
	 */
	@Override
	public void run() {
		handle.close();
	}

	final DialogHandle handle;

	final Dialog2 dialog;
}
