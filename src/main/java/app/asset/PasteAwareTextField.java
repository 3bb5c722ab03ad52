package app.asset;

import javafx.scene.control.TextField;

/**
 * A login text field that checks the form again after a paste, which no key event reports.
 */
class PasteAwareTextField extends TextField {

	final LoginPanel owner;

	PasteAwareTextField(LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void paste() {
		super.paste();
		// Runs after super.paste(), so the new text is already in the field.
		owner.updateSignInState();
	}
}
