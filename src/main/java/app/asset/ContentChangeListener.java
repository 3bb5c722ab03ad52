/*
 * Forwards a metadata editor change to the import pane's changeNotifier.
 */
package app.asset;

class ContentChangeListener implements Callback4 {
    final AssetImportPane owner;

    ContentChangeListener(AssetImportPane pane) {
        owner = pane;
    }

    @Override
    public void run() {
        owner.changeNotifier.fire();
    }
}
