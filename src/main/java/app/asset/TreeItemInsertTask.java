/*
 * UI-thread task that replaces the tree item registered under the listener's key with the changed
 * item, passing false.
 */
package app.asset;

class TreeItemInsertTask implements Runnable {

    final ItemView n;

    final TreeModelListener listener;

    TreeItemInsertTask(TreeModelListener listener, ItemView n) {
        this.listener = listener;
        this.n = n;
    }

    @Override
    public void run() {
        listener.owner.replaceItem(listener.key, n, false);
    }

}
