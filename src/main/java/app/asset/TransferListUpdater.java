/*
 * Queue listener that never changes the table itself. Each add or remove is wrapped in a task and
 * posted to the UI thread, where the shared rows list and the table are updated.
 */
package app.asset;

import arc.mf.widgets.asset.transfer.TransferTask;

import java.util.List;

class TransferListUpdater implements TransferListener {
    /**
     * Number of table columns, so AddTaskRunnable knows how many values to fill in each row.
     */
    final int columnCount;
    final List rows;
    final DataTable table;
    final TransferListPane pane;

    TransferListUpdater(TransferListPane pane, int columnCount, List rows, DataTable table) {
        this.pane = pane;
        this.columnCount = columnCount;
        this.rows = rows;
        this.table = table;
    }

    @Override
    public void onAdded(TransferTask task) {
        UiThread.runLater("Add task to transfer list", new AddTaskRunnable(this, task));
    }

    @Override
    public void onRemoved(TransferTask task) {
        UiThread.runLater("Remove task from transfer list", new RemoveTaskRunnable(this, task));
    }
}
