package app.asset;

import arc.mf.app.AssetExplorer;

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
			// The explorer drops its view, so that the next login builds it anew for its server.
			if (logoutAction.app.currentView instanceof AssetExplorer) {
				((AssetExplorer) logoutAction.app.currentView).disposeRoot();
			}
			logoutAction.app.currentView = null;
			logoutAction.app.logoutItem.setDisable(true);
			logoutAction.app.connect(null, null);
		}
	}
}
