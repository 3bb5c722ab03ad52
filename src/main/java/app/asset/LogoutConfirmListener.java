package app.asset;

/**
 * After a confirmed logout the app is reset so that the next login builds a new panel and opens
 * the main view.
 */
class LogoutConfirmListener implements LogoutListener {

	final LogoutAction logoutAction;

	LogoutConfirmListener(LogoutAction logoutAction) {
		this.logoutAction = logoutAction;
	}

	@Override
	public void onConfirmed(boolean confirmed) {

		if (confirmed) {
			// Cleared so that connect builds a new login form and ConnectCallback finds no
			// previousView.
			logoutAction.app.serverConnection = null;
			logoutAction.app.currentView = null;
			logoutAction.app.logoutItem.setDisable(true);
			logoutAction.app.connect(null, null);
		}
	}
}
