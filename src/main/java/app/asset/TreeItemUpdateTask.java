/*
 * UI-thread task that copies the updated item's decorations onto the owner's cell.
 */
package app.asset;

class TreeItemUpdateTask implements Runnable {

    final ItemView n;

    final TreeItemUpdateListener listener;

    TreeItemUpdateTask(TreeItemUpdateListener listener, ItemView n) {
        this.listener = listener;
        this.n = n;
    }

    @Override
    public void run() {
        listener.owner.setCellDecorations(n.getDecorations());
    }

}
