package app.asset;

/**
 * Model callbacks can arrive off the UI thread, so cell updates are posted to it.
 */
class TreeItemUpdateListener implements IrConsumer {

    final LazyTreeItem owner;

    TreeItemUpdateListener(LazyTreeItem owner) {
        this.owner = owner;
    }

    /**
     * Updates the cell decorations of the owner on the UI thread.
     */
    @Override
    public void accept(final ItemView n) {
        UiThread.execute(new TreeItemUpdateTask(this, n));
    }

}
