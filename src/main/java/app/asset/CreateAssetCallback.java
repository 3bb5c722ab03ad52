/*
 * Handles the server's reply to an asset creation made from the editor. It reports success or
 * failure to the result callback and refreshes the editor's collection on success. When the editor
 * has no collection but has a listener, it tells the listener the new asset, or null.
 */
package app.asset;

import java.util.List;

class CreateAssetCallback implements ServiceHandler {

    final ResultCallback2 callback;
    final CollectionEditor2 owner;

    CreateAssetCallback(CollectionEditor2 owner, ResultCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Void handle(XmlElement response, List attachments) {

        // A null response is taken as failure.
        if (response == null) {
            callback.onResult(false);

        } else {
            callback.onResult(true);
            EventPump.sendSelections();
            if (owner.collection != null) {
                AssetStateMonitor.refreshFor(owner.collection);
            }
        }
        // This branch only runs when no collection is set and a listener exists. It always ends in
        // one onEvent call, either with the asset or with null.
        if (owner.collection == null && owner.collectionListener != null) {
            if (response == null) {
                owner.collectionListener.onEvent(null);
            } else {
                try {
                    // The new asset's id is read from the response's "id" value. Any failure while
                    // reading it is logged and reported as null.
                    long id = response.getLong("id");
                    Asset asset = new Asset(id);
                    owner.collectionListener.onEvent(asset);
                } catch (Throwable e) {
                    LogHub.reportErrorWithMessage("Creating asset", e);
                    owner.collectionListener.onEvent(null);
                }
            }
        }
        return null;
    }
}
