/*
 * Action listener that fires AssetDestroyDialog's validity listeners with a null argument,
 * reaching those DownloadValidator registered.
 */
package app.asset;

class ClearListenerA implements ActionListener {
    final AssetDestroyDialog owner;

    ClearListenerA(AssetDestroyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.validityListeners.fire(null);
    }
}
