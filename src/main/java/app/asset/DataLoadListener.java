/*
 * Receives loaded data for the table: it schedules a refresh, stops any pending load timer, then
 * passes the loaded page on to the table.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

class DataLoadListener implements DataLoadCallback {

    final DataTable table;

    DataLoadListener(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    @Override
    public void onLoaded(final long offset, final long limit, final long total, final List list, final DataLoadAction action) {
        table.scheduleRefresh();
        // If the timer has not fired yet, it is cancelled and cleared, and the table's interactive
        // state is applied again.
        if(table.loadTimer != null) {
            table.loadTimer.cancel();
            table.loadTimer = null;
            table.refreshInteractive(table.isInteractive());
        }
        table.publishResults(offset, limit, total, list, action);
        table.onDataLoaded(offset, limit, total, list);
    }
}
