/*
 * Runs when the watched asset's state changes: it clears the asset's value, then reports the asset
 * to the change listener.
 */
package app.asset;

class ContentWatchTask implements Callback4 {
    final ContentWatch owner;
    final Asset asset;
    final CollectionChangeListener callback;

    ContentWatchTask(ContentWatch contentWatch, Asset asset, CollectionChangeListener cal) {
        this.owner = contentWatch;
        this.asset = asset;
        this.callback = cal;
    }

    @Override
    public void run() {
        // The value is cleared before the listener is notified.
        asset.clearValue();
        callback.onChanged(asset);
    }
}
