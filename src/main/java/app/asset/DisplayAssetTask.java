/*
 * Listener joined to the three futures of an AssetResolver. On completion it schedules
 * AssetDisplayAction on the UI thread, and that action reads the futures through this object's
 * fields.
 */
package app.asset;

class DisplayAssetTask extends ListenerAdapter {
    final AssetResolver parent;
    final ValueFuture founds;
    final ValueFuture docFuture;
    final ValueFuture assets;

    DisplayAssetTask(AssetResolver parent, ValueFuture founds, ValueFuture docFuture, ValueFuture assets) {
        this.parent = parent;
        this.founds = founds;
        this.docFuture = docFuture;
        this.assets = assets;
    }

    @Override
    protected void complete() {
        UiThread.runLater("Display asset GUI.", new AssetDisplayAction(this));
    }
}
