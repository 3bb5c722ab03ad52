package app.asset;

import javafx.scene.control.PasswordField;

/**
 * The login password field; it checks the form again after a paste, which no key event reports.
 */
class PasteAwarePasswordField extends PasswordField {

	final LoginPanel owner;

	PasteAwarePasswordField(LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void paste() {
		super.paste();
		// Runs after the paste, so the check sees the pasted text.
		owner.updateSignInState();
	}
}
