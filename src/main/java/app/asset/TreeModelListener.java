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
    public void onMoved(TreeModelItem old, TreeModelItem n, int pos) {
        UiThread.invoke(new TreeItemMoveTask(this, old, n));
    }

    @Override
    public void onSwapped(TreeModelItem old, TreeModelItem n) {
        // A swap is handled by removing the second item from under the first.
        UiThread.invoke(new TreeItemUnlinkTask(this, old, n));
    }

    @Override
    public void onAdded(TreeModelItem n) {
        UiThread.invoke(new TreeItemInsertTask(this, n));
    }

    @Override
    public void onRemoved(TreeModelItem n) {
        UiThread.invoke(new TreeItemDeleteTask(this, n));
    }

}
