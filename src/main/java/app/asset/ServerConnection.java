/*
 * The app's login panel. On sign-in it connects and logs in through SessionManager, and wraps the
 * caller's listener in ConnectCallback so that the app resumes after success.
 */
package app.asset;

import arc.mf.desktop.server.Transport;

class ServerConnection extends LoginPanel {

	final MainApp app;

	ServerConnection(MainApp app, String desktopVersion, String message, String logoUrl) {
		super(desktopVersion, message, logoUrl);
		this.app = app;
	}

	@Override
	protected void onSignIn(Transport transport, String host, int port, String domain, String username, String password, ConnectionListener listener) {
		SessionManager.connectAndLogin(transport, host, port, domain, username, password, new ConnectCallback(this, listener));
	}

}
