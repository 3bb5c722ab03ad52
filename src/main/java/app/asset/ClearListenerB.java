/*
 * Action listener that fires AssetDestroyDialog's validity listeners with a null argument each
 * time it runs.
 */
package app.asset;

class ClearListenerB implements ActionListener {
    final AssetDestroyDialog owner;

    ClearListenerB(AssetDestroyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.validityListeners.fire(null);
    }
}
