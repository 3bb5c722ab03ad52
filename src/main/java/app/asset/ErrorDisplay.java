package app.asset;

/**
 * Reports the result of a sign-in to the login panel: a success is remembered as a recent login,
 * a failure message is shown under the form.
 */
class ErrorDisplay implements ConnectionListener {

	final LoginPanel owner;

	ErrorDisplay(LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		// Runs on the reporting thread, unlike onMessage.
		owner.saveRecentLogin();
	}

	@Override
	public void onMessage(String message) {
		// The text is set through UiThread, whatever thread reports the message.
		UiThread.execute(() -> owner.messageText.setText(message));
	}
}
