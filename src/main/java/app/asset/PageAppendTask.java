package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

/**
 * This runs on the UI thread. It hands the page to the table, replacing rows, and then reports
 * progress.
 */
class PageAppendTask implements Runnable {
    final List rows;

    final PageLoadCallback pageCallback;

    PageAppendTask(PageLoadCallback pageCallback, List result) {
        this.pageCallback = pageCallback;
        this.rows = result;
    }

    @Override
    public void run() {
        // The total passed to the table is limited to the page size.
        long total = pageCallback.loader.view.assetSetRef.getTotal() - pageCallback.offset;

        if (total > pageCallback.loader.view.getPageSize()) {
            total = pageCallback.loader.view.getPageSize();
        }

        // The table gets its own unshifted start and end, so the offset stays hidden from it.
        pageCallback.loadCallback.onLoaded(pageCallback.requestStart, pageCallback.requestEnd, total, rows, DataLoadAction.REPLACE);

        // Update the listeners with the total from the asset set ref.
        pageCallback.loader.view.rowListeners.fireLoaded(pageCallback.adjustedStart, pageCallback.loader.view.assetSetRef.getTotal());
    }
}
