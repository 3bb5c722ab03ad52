/*
 * Receives the resolved asset data for RenameAssetDialog and gives the consumer a RenameAssetForm
 * built from it.
 */
package app.asset;

class RenameAssetCallback implements ResultCallback {

	final NodeProviderConsumer callback;
	final RenameAssetDialog owner;

	RenameAssetCallback(RenameAssetDialog owner, NodeProviderConsumer callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void showRenameForm(AssetData assetData) {
		callback.accept(new RenameAssetForm(assetData));
	}

	@Override
	public void accept(Object object) {
		// A result that is not AssetData throws ClassCastException.
		showRenameForm((AssetData) object);
	}
	
}
