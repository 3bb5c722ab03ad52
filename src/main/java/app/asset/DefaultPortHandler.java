package app.asset;

import arc.mf.desktop.server.Transport;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Choosing a transport sets the port to that transport's default port.
 */
class DefaultPortHandler implements EventHandler<ActionEvent> {

	final LoginPanel owner;

	DefaultPortHandler(LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void handle(ActionEvent e) {
		Transport transport = owner.getTransport();
		if (transport != null) {
			// Choosing a transport replaces any port typed before. With no transport the field is
			// kept; the sign-in state is updated either way.
			owner.portField.setValue(transport.defaultPort());
		}
		owner.updateSignInState();
	}
}
