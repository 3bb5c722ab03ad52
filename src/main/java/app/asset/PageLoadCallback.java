/*
 * Holds one page request's context until its assets arrive: the view offset when requested, the
 * table's requested range and the offset-shifted start. onList passes the rows to a PageAppendTask
 * run on the UI thread.
 */
package app.asset;

import java.util.List;

class PageLoadCallback implements ListResultListener {
    final long offset;

    final DataLoadCallback loadCallback;

    final long requestStart;

    final long requestEnd;

    final long adjustedStart;

    final AssetPageLoader loader;

    PageLoadCallback(AssetPageLoader loader, long index, DataLoadCallback callback, long pageStart, long pageEnd, long startAdjusted) {
        this.loader = loader;
        this.offset = index;
        this.loadCallback = callback;
        this.requestStart = pageStart;
        this.requestEnd = pageEnd;
        this.adjustedStart = startAdjusted;
    }

    @Override
    public void onList(List result) {
        UiThread.runLater(new PageAppendTask(this, result));
    }
}
