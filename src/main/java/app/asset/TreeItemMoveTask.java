/*
 * UI-thread task that adds the new child below the parent's tree item while holding the owner's
 * lock, so it cannot interleave with loading or collapsing.
 */
package app.asset;

class TreeItemMoveTask implements Runnable {

    final ItemView old;

    final ItemView n;

    final TreeModelListener listener;

    TreeItemMoveTask(TreeModelListener listener, ItemView old, ItemView n) {
        this.listener = listener;
        this.old = old;
        this.n = n;
    }

    @Override
    public void run() {
        synchronized (listener.owner.lock) {
            listener.owner.addChildItem(old, n);
        }
    }

}
