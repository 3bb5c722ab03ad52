/*
 * Registers an AssetActionRunnable with AssetStateMonitor for one asset and keeps the returned
 * watch; dispose calls perform on that watch.
 */
package app.asset;

class AssetActionHandle implements Disposable {

	private StateWatch action;

	public AssetActionHandle(Asset asset, CollectionChangeListener callback) {
		this.action = AssetStateMonitor.watch(asset, new AssetActionRunnable(this, asset, callback));
	}

	@Override
	public void dispose() {
		this.action.perform();
	}

}
