/*
 * UI-thread task that removes the child's tree item from its parent while holding the owner's
 * lock, the same lock that loading and collapsing use.
 */
package app.asset;

class TreeItemUnlinkTask implements Runnable {

    final ItemView old;

    final ItemView n;

    final TreeModelListener listener;

    TreeItemUnlinkTask(TreeModelListener listener, ItemView old, ItemView n) {
        this.listener = listener;
        this.old = old;
        this.n = n;
    }

    @Override
    public void run() {
        synchronized (listener.owner.lock) {
            listener.owner.removeChildItem(old, n);
        }
    }

}
