/*
 * Hands a fetched page back to the data callback with the DataLoadAction.REPLACE action. It passes
 * the request's offset and limit along with the loader view's total.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

class LoadResultHandler implements ListResultListener {
    final DataLoadCallback callback;
    final long offset;
    final long limit;
    final CollectionLoader loader;

    LoadResultHandler(CollectionLoader loader
            , DataLoadCallback callback, long offset, long limit) {
        this.loader = loader;
        this.callback = callback;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public void onList(List results) {
        callback.onLoaded(
                offset
                , limit
                , loader.view.getTotal()
                , results
                , DataLoadAction.REPLACE);
 }
}
