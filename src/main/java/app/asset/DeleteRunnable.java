/*
 * Opens a task monitor dialog for the destroy task.
 */
package app.asset;

class DeleteRunnable implements Runnable {
    final Long id;
    final DeleteCallback callback;

    DeleteRunnable(DeleteCallback callback, Long id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void run() {
        // assetCount is read when the runnable executes, not when it was queued.
        new TaskMonitorDialog(id, null, "Asset Destroy", "destroying",
                callback.owner.assetCount).start();
    }
}
