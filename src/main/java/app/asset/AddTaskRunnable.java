/*
 * Runs on the UI thread to put a newly added transfer task into the table.
 */
package app.asset;

import arc.mf.widgets.asset.transfer.TransferTask;

class AddTaskRunnable implements Task2 {
    final TransferTask task;
    final TransferListUpdater updater;

    AddTaskRunnable(TransferListUpdater updater, TransferTask task) {
        this.updater = updater;
        this.task = task;
    }

    @Override
    public void run() {
        TransferTaskRow row = new TransferTaskRow(this.task);
        DataRow r = new DataRow(row);

        // Each column key from 0 to columnCount-1 holds the same row object, because every column
        // renderer draws its cell from the whole row.
        for (int i = 0; i < this.updater.columnCount; i++) {
            r.putValue(Integer.valueOf(i), row);
        }
        // Index 0 puts the newest transfer first. setRecords hands the changed list back to the
        // table.
        this.updater.rows.add(0, r);
        this.updater.table.setRecords(this.updater.rows);
    }
}
