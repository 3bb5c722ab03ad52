package app.asset;

class AssetPageLoader implements DataProvider {
    final PagedAssetView view;

    AssetPageLoader(PagedAssetView view) {
        this.view = view;
    }

    /**
     * A page is requested at the view offset. For example, offset 200 with page 0 to 50 fetches
     * 200 to 250. The width stays pageEnd minus pageStart.
     */
    @Override
    public void load(DataFilter dataFilter, long pageStart, long pageEnd, DataLoadCallback callback) {
        // The current offset into the data view. The page start and end values are shifted by
        // this offset before fetching a page of assets.
        long index = view.offset;
        // The offset is read once into index and passed to the callback, so the total for this
        // page uses the same offset even if scrollTo runs later.
        long startAdjusted = pageStart + index;
        long endAdjusted = startAdjusted + (pageEnd - pageStart);

        // Notify the row listeners.
        view.rowListeners.fireLoading();

        // Fetch the page.
        view.assetSetRef.fetch(startAdjusted, endAdjusted, new PageLoadCallback(this, index, callback, pageStart, pageEnd, startAdjusted));
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isSynchronous() {
        return true;
    }
}
