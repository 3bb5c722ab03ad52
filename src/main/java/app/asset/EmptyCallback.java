package app.asset;

/**
 * Has no behaviour of its own, so the wizard's outcome never reaches a ResultCallback2.
 */
class EmptyCallback implements WizardListener {

	EmptyCallback(Dialog2 outer) {
		this.dialog = outer;
	}

	// do nothing in the callback
	final Dialog2 dialog;
}
