package app.asset;

/**
 * Sends the user back to the login panel with the "Session expired" message.
 */
class SessionExpiredHandler implements RetryHandler {

	final MainApp app;

	SessionExpiredHandler(MainApp app) {
		this.app = app;
	}

	@Override
	public void retry(RequestTask task) {
		// The session ends as a lost connection does: its event subscription is dropped, and the
		// sign-in that ends offline mode subscribes again for the new session.
		SessionManager.onConnectionLost();
		app.connect(task, "Session expired");
	}

}
