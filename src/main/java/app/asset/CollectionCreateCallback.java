/*
 * Handles the server reply to a collection create or update. A null response reports failure to
 * the caller. Any other response reports success and broadcasts selections; for an update, it also
 * refreshes the state of the edited collection.
 */
package app.asset;

import java.util.List;

class CollectionCreateCallback implements ServiceHandler {
	final ResultCallback2 callback;
	final CollectionForm owner;

	CollectionCreateCallback(CollectionForm owner, ResultCallback2 callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public Void handle(XmlElement response, List attachments) {
		long id;

		if (response == null) {
			callback.onResult(false);
		} else {
			callback.onResult(true);
			EventPump.sendSelections();
			if (owner.collection != null) {
				AssetStateMonitor.refreshFor(owner.collection);
			}
		}

		// Only in create mode is the new asset passed to the result listener, built from the
		// reply's id; a missing or unreadable id is logged and reported as null.
		if (owner.collection == null && owner.resultCallback != null) {
			if (response == null) {
				owner.resultCallback.onEvent(null);
			} else {
				try {
					id = response.getLong("id");
					owner.resultCallback.onEvent(new Asset(id));
				} catch (Throwable err) {
					LogHub.reportErrorWithMessage("Creating asset", err);
					owner.resultCallback.onEvent(null);
				}
			}
		}
		return null;
	}
}
