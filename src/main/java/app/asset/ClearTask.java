/*
 * Timer task that asks the table to schedule an update and then clears the table's loadTimer
 * reference.
 */
package app.asset;

import java.util.TimerTask;

class ClearTask extends TimerTask {

    final DataTable table;

    ClearTask(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public void run() {
        table.scheduleUpdate();
        table.loadTimer = null;
    }
}
