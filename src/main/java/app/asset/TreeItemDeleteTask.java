/*
 * UI-thread task that replaces the tree item registered under the listener's key with the changed
 * item, passing true.
 */
package app.asset;

class TreeItemDeleteTask implements Runnable {

    final ItemView n;

    final TreeModelListener listener;

    TreeItemDeleteTask(TreeModelListener listener, ItemView n) {
        this.listener = listener;
        this.n = n;
    }

    @Override
    public void run() {
        listener.owner.replaceItem(listener.key, n, true);
    }

}
