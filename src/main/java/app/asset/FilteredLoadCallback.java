/*
 * Wraps a load callback so loaded rows are mapped, reported to the data source and sorted before
 * the wrapped callback sees them.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

class FilteredLoadCallback implements DataLoadCallback {

    final DataLoadCallback callback;
    final SortableDataSource dataSource;
    
    FilteredLoadCallback(SortableDataSource dataSource, DataLoadCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }
    
    @Override
    public void onLoaded(long lowerBound, long upperBound, long totalRows, List list, DataLoadAction action) {
        if (list == null) {
            // A null result is passed straight on, with the action also given as null.
            this.callback.onLoaded(lowerBound, upperBound, totalRows, null, null);
            return;
        }
        List mapped = CollectionUtils3.mapSafe(list, this.dataSource.mapper);
        // onItemsLoaded gets the mapped rows before sortItems is called on them.
        this.dataSource.onItemsLoaded(mapped);
        this.dataSource.sortItems(mapped);
        this.callback.onLoaded(lowerBound, upperBound, totalRows, mapped, action);
    }
    
}
