package app.asset;

/**
 * Adds n below the tree item of old, holding the owner's lock.
 */
class TreeItemMoveTask implements Runnable {

    final TreeModelItem old;

    final TreeModelItem n;

    final TreeModelListener listener;

    TreeItemMoveTask(TreeModelListener listener, TreeModelItem old, TreeModelItem n) {
        this.listener = listener;
        this.old = old;
        this.n = n;
    }

    @Override
    public void run() {
        synchronized (listener.owner.lock) {
            listener.owner.updateItem(old, n);
        }
    }

}
