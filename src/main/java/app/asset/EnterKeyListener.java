package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Implements an EventHandler for KeyEvents to watch when the enter key is pressed
 *
 */

class EnterKeyListener implements EventHandler<KeyEvent> {
    final LoginPanel fLoginDialog;

    EnterKeyListener(LoginPanel panel) {
        fLoginDialog = panel;
    }

    @Override
    public void handle(KeyEvent event) {
        // Sign-in state is refreshed on every key, and Enter signs in only when that state allows
        // it.
        if (fLoginDialog.updateSignInState()) {
            if (KeyCode.ENTER.equals(event.getCode())) {
                fLoginDialog.signIn();
            }
        }
    }
}
