/*
 * Runs five seconds after a loading row is created; if that row is still shown, the owner abandons
 * its unfinished load.
 */
package app.asset;

class LoadingTimeoutTask implements Runnable {

    final LazyTreeItem owner;

    final LoadingTreeItem item;

    LoadingTimeoutTask(LoadingTreeItem item, LazyTreeItem owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getChildren().contains(item)) {
            owner.unloadChildren();
        }
    }

}
