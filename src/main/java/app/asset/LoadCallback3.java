/*
 * Carries one page request from ShareLoader.load to the UI thread: when the list arrives it wraps
 * the items with this context in a LoadResultTask. startTime holds the table offset, rangeStart
 * and rangeEnd the requested table range, and adjustedEnd the offset-shifted start.
 */
package app.asset;

import java.util.List;

/**
 * Receives the loaded shares and passes them on to the GUI executor.
 */
class LoadCallback3 implements ListResultListener {

    final long startTime;
    final DataLoadCallback callback;
    final long rangeStart;
    final long rangeEnd;
    final long adjustedEnd;
    final ShareLoader loader;

    LoadCallback3(ShareLoader loader, long startTime, DataLoadCallback callback, long rangeStart, long rangeEnd, long adjustedEnd) {
        this.loader = loader;
        this.startTime = startTime;
        this.callback = callback;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.adjustedEnd = adjustedEnd;
    }

    @Override
    public void onList(List items) {
        UiThread.execute(new LoadResultTask(this, items));
    }
}
