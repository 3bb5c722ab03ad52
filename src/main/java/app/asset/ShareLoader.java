package app.asset;

/**
 * Data provider that shifts table-relative ranges by the table offset before fetching.
 */
class ShareLoader implements DataProvider {
    final ShareTable table;

    ShareLoader(ShareTable table) {
        this.table = table;
    }

    /**
     * Loads the values from the source.
     *
     * @param expression The current filter expression
     * @param start The start of the range.
     * @param end The end of the range.
     * @param callback The callback function.
     */
    @Override
    public void load(DataFilter expression, final long start, long end, final DataLoadCallback callback) {
        // Example: offset 100, start 0, end 50 gives actualStart 100 and actualEnd 150; the range
        // width stays the same.
        final long startTime = this.table.offset;
        final long actualStart = startTime + start;
        final long actualEnd = actualStart + (end - start);

        // Listeners are told a page starts loading before the fetch starts.
        this.table.rowListeners.fireLoading();

        // Populate the store
        final ListResultListener loadCallback = new LoadCallback3(this, startTime, callback, start, end, actualStart);

        // Execute.
        this.table.scheduler.fetch(actualStart, actualEnd, loadCallback);
    }

    @Override
    public boolean isSynchronous() {
        return true;
    }
}
