package app.asset;

/**
 * After login, the caller's listener is told first, then the requests that met an expired session
 * are sent again, the window switches views and logout is enabled.
 */
class ConnectCallback implements ConnectionListener {

	final ServerConnection owner;
	final ConnectionListener callback;

	ConnectCallback(ServerConnection owner, ConnectionListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {

		if (callback != null)
			callback.onSuccess();

		// The requests that met the expired session go again, on the new one.
		while (!owner.app.expiredRequests.isEmpty()) {
			((RequestTask) owner.app.expiredRequests.remove(0)).submit();
		}

		// Returns to the view shown before reconnecting; only a first login or one after logout
		// gets the provider's main view.
		if (owner.app.previousView != null) {
			owner.app.setView(owner.app.previousView);
		} else {
			ContentFactory defaultView = owner.app.getDefaultView();

			owner.app.setView(defaultView);
		}

		owner.app.logoutItem.setDisable(false);
	}

	@Override
	public void onMessage(String message) {

		if (callback != null)
			callback.onMessage(message);

	}

}
