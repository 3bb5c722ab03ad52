/*
 * Forwards a click on the Sign in button to the owning LoginPanel's signIn.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class SignInHandler implements EventHandler<ActionEvent> {

	final LoginPanel owner;

	SignInHandler(LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void handle(ActionEvent e) {
		this.owner.signIn();
	}

}
