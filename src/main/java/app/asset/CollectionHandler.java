/*
 * Receives the provider collection and passes it to LoginPanel.showProviders with the selection
 * fixed at construction.
 */
package app.asset;

import java.util.Collection;

class CollectionHandler implements ProviderCallback {
	final String selection;
	final LoginPanel fLoginDialog;

	CollectionHandler(LoginPanel loginDialog, String selection) {
		fLoginDialog = loginDialog;
		this.selection = selection;
	}

	@Override
	public void onProviders(Collection providers) {
		fLoginDialog.showProviders(providers, selection);
	}
}
