/*
 * Runs when a watched asset fires: it clears the asset's stored value, then passes that same asset
 * to the change listener.
 */
package app.asset;

class AssetActionRunnable implements Callback4 {
	AssetActionRunnable(AssetActionHandle assetActionHandle, Asset asset, CollectionChangeListener callback) {
		this.owner = assetActionHandle;
		this.asset = asset;
		this.callback = callback;
	}

	@Override
	public void run() {
		this.asset.clearValue();
		this.callback.onChanged(this.asset);
	}

	final AssetActionHandle owner;
	final Asset asset;
	final CollectionChangeListener callback;
}
