/*
 * Handles the service response for the import pane, where a null response means failure. It
 * reports the outcome to the callback and refreshes an existing asset on success. When the pane
 * has no asset, it passes the listener either the asset built from the response id or null.
 */
package app.asset;

import java.util.List;

class AssetCreateCallback2 implements ServiceHandler {

	final AssetImportPane owner;

	final ResultCallback2 callback;

	AssetCreateCallback2(AssetImportPane owner, ResultCallback2 callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public Void handle(XmlElement response, List c) {
		if (response == null) {
			callback.onResult(false);
		} else {
			callback.onResult(true);
			EventPump.sendSelections();
			if (owner.asset != null) {
				AssetStateMonitor.refreshFor(owner.asset);
			}
		}
		// The id is read only when no asset exists yet; e.g. id 7 reaches the listener as new
		// Asset(7).
		if (owner.asset == null && owner.listener != null) {
			if (response == null) {
				owner.listener.onEvent(null);
			} else {
				try {
					long id = response.getLong("id");
					Asset asset = new Asset(id);
					owner.listener.onEvent(asset);
				} catch (Throwable tt) {
					LogHub.reportErrorWithMessage("Creating asset", tt);
					owner.listener.onEvent(null);
				}
			}
		}
		return null;
	}
}
