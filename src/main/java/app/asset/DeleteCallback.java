/*
 * Receives the id of a started destroy task.
 */
package app.asset;

class DeleteCallback implements IdListener {
    final AssetDestroyDialog owner;

    DeleteCallback(AssetDestroyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onId(Long arg) {
        // A null id starts nothing; otherwise the monitor dialog opens on the UI thread.
        if (arg != null) {
            UiThread.runLater(new DeleteRunnable(this, arg));
        }
    }
}
