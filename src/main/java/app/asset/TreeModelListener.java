package app.asset;

/**
 * Model change callbacks are posted to the UI thread. The key is the one the owner had when the
 * listener was attached.
 */
class TreeModelListener implements RegistrationFanout {

    final String key;

    final LazyTreeItem owner;

    TreeModelListener(LazyTreeItem owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onMoved(ItemView old, ItemView n, int pos) {
        UiThread.execute(new TreeItemMoveTask(this, old, n));
    }

    @Override
    public void onSwapped(ItemView old, ItemView n) {
        // A swap is handled by removing the second item from under the first.
        UiThread.execute(new TreeItemUnlinkTask(this, old, n));
    }

    @Override
    public void onAdded(ItemView n) {
        UiThread.execute(new TreeItemInsertTask(this, n));
    }

    @Override
    public void onRemoved(ItemView n) {
        UiThread.execute(new TreeItemDeleteTask(this, n));
    }

}
