/*
 * Key handler for the login panel: every key event first refreshes the sign-in state, and Enter
 * signs in only when that refresh returns true.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

class EnterKeyHandler2 implements EventHandler<KeyEvent> {
	final LoginPanel fLoginDialog;

	EnterKeyHandler2(LoginPanel loginDialog) {
		fLoginDialog = loginDialog;
	}

	@Override
	public void handle(KeyEvent event) {
		if (fLoginDialog.updateSignInState()) {
			if (KeyCode.ENTER.equals(event.getCode())) {
				fLoginDialog.signIn();
			}
		}
	}
	
}
