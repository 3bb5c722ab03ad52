/*
 * Forwards a change to AssetUploadPane's changeNotifier.
 */
package app.asset;

class NodeRefreshListener implements Callback4 {
    final AssetUploadPane owner;

    NodeRefreshListener(AssetUploadPane pane) {
        owner = pane;
    }

    @Override
    public void run() {
        owner.changeNotifier.fire();
    }
}
