/*
 * Runs on the UI thread to drop the table row of a task that left the transfer queue.
 */
package app.asset;

import arc.mf.widgets.asset.transfer.TransferTask;

import java.util.Iterator;

class RemoveTaskRunnable implements Task2 {
    final TransferTask task;
    final TransferListUpdater updater;

    RemoveTaskRunnable(TransferListUpdater updater, TransferTask transferTask) {
        this.updater = updater;
        this.task = transferTask;
    }

    @Override
    public void run() {
        Iterator iterator = this.updater.rows.iterator();
        while (iterator.hasNext()) {
            DataRow row = (DataRow) iterator.next();
            // Matches by reference, not by equals. Only the first matching row is removed, and the
            // table is refreshed only when a row was found.
            if (((TransferTaskRow) row.getValue()).getTask() == this.task) {
                iterator.remove();
                this.updater.table.setRecords(this.updater.rows);
                return;
            }
        }
    }
}
