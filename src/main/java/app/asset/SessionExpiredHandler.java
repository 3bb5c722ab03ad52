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
		app.connect(task, "Session expired");
	}

}
