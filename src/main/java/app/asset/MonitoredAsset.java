/*
 * Pairs a watched asset with its last seen stored time and the listener to call when that time
 * moves.
 */
package app.asset;

class MonitoredAsset {

    private Asset asset;
    private boolean changed;
    private long lastId;
    private Callback4 listener;

    public MonitoredAsset(Asset asset, Callback4 listener) {

        this.asset = asset;
        if (asset.hasValue()) {
            this.lastId = ((AssetData)asset.getValue()).getStoreTime();
        } else {
            this.lastId = -1;
        }
        this.listener = listener;
    }

    public boolean isChanged() {
        return (this.changed);
    }

    public Asset getAsset() {
        return this.asset;
    }

    /**
     * Example: with 100 stored, update(100) does nothing, and update(105) stores 105 and runs the
     * listener. update(-1) stores -1 silently, so a later update(105) fires again.
     */
    public void update(long lastId) {
        if (this.lastId == lastId) {
            return;
        }
        this.lastId = lastId;
        if (this.lastId == -1L) {
            return;
        }
        listener.run();
    }
}
