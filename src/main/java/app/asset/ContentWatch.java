package app.asset;

/**
 * Combines a content status tracker with a state watch on the same asset; both are released together.
 */
class ContentWatch implements Disposable {

    private ContentStatusTracker tracker;
    private StateWatch subscription;

    public ContentWatch(Asset asset, CollectionChangeListener cal) {
        // Both the tracker and the state subscription start as soon as the watch is constructed.
        tracker = new ContentStatusTracker(asset, cal);
        subscription = AssetStateMonitor.watch(asset, new ContentWatchTask(this, asset, cal));
    }

    @Override
    public void dispose() {
        // Both resources are released together; the watch is not meant to be used after dispose.
        tracker.dispose();
        subscription.perform();
    }
}
