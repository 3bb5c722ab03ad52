package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

/**
 * Executes the loading of the result.
 */
class LoadResultTask implements Runnable {

    final List items;
    final LoadCallback3 context;

    LoadResultTask(LoadCallback3 context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void run() {

        // Example: 500 shares and offset 100 give 400 as the total, unless that is more than the
        // page size.
        long remaining = this.context.loader.table.scheduler.getTotal() - this.context.startTime;
        long count = context.loader.table.getPageSize();
        if (remaining > count) {
            remaining = count;
        }
        // REPLACE puts these items in place of the rows the table already holds.
        this.context.callback.onLoaded(this.context.rangeStart, this.context.rangeEnd, remaining, this.items, DataLoadAction.REPLACE);

        // Call the listeners
        this.context.loader.table.rowListeners.fireLoaded(this.context.adjustedEnd, this.items.size());
    }
}
