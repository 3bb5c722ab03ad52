package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Choosing a server fills the form from the recent login to that server, if there is one.
 */
class ConnectHandler implements EventHandler<ActionEvent> {

	final LoginPanel owner;

	ConnectHandler(LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void handle(ActionEvent e) {
		String server = owner.getServerName();
		// With no server chosen the form is left as it is; the sign-in state is updated either
		// way.
		if (server != null) {
			owner.fillFromRecent(server);
		}
		owner.updateSignInState();
	}
}
