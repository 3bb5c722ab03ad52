/*
 * Handles the reply to a periodic ping: a result marks the connection restored, and an error marks
 * it lost and is reported as handled.
 */
package app.asset;

class PingCallback implements ValidationHandler {

	final PingTask owner;

	PingCallback(PingTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(XmlElement e) {
		SessionManager.onConnectionRestored();
	}

	@Override
	public boolean onError(Throwable t) {
		SessionManager.onConnectionLost();
		return true;
	}

}
