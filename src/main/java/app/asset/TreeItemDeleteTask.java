package app.asset;

/**
 * Also calls replaceItem, and likewise runs without the lock.
 */
class TreeItemDeleteTask implements Runnable {

    final TreeModelItem n;

    final TreeModelListener listener;

    TreeItemDeleteTask(TreeModelListener listener, TreeModelItem n) {
        this.listener = listener;
        this.n = n;
    }

    @Override
    public void run() {
        listener.owner.replaceItem(listener.key, n, true);
    }

}
