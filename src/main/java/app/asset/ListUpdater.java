package app.asset;

import java.util.Collection;

import javafx.collections.FXCollections;
import javafx.scene.layout.Region;

/**
 * Shows the authentication providers of the domain in the login panel (on the UI thread); the row
 * is hidden when the domain has none.
 */
class ListUpdater implements Runnable {

	final LoginPanel owner;
	final Collection providers;
	final String selectedProvider;

	ListUpdater(LoginPanel owner, Collection providers, String selectedProvider) {
		this.owner = owner;
		this.providers = providers;
		this.selectedProvider = selectedProvider;
	}

	@Override
	public void run() {
		// The providers are stored even when there are none, so the panel never keeps an older
		// domain's list.
		owner.providers = providers;
		if (CollectionUtils.isNullOrEmpty(providers)) {
			owner.providerBox.getItems().clear();
			owner.hideProvider();
			return;
		}
		// The items list is replaced rather than edited.
		owner.providerBox.setItems(FXCollections.observableArrayList(ServerEntry.toDisplayNames(providers)));
		// The stored provider is selected when the domain still offers it.
		if (selectedProvider != null && owner.providerBox.getItems().contains(selectedProvider)) {
			// When the stored provider is not offered, the box keeps whatever value it had.
			owner.providerBox.setValue(selectedProvider);
		}
		owner.providerLabel.setText("Provider:");
		owner.providerLabel.setVisible(true);
		owner.providerBox.setVisible(true);
		// Lets the row take its content's height again when it is shown.
		owner.providerRow.setPrefHeight(Region.USE_COMPUTED_SIZE);
	}
}
