/*
 * Data table for asset search results that keeps the owner's id-to-position cache in step with
 * loads: before each load it clears the cache and tells the owner, then after a non-null page it
 * refills the cache and reports the new range.
 */
package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.List;

class SearchResultTable extends DataTable {

    final AssetListPane owner;

    SearchResultTable(AssetListPane assetListPane, DataProvider dataProvider, ScrollPolicy scrollPolicy) {
        super(dataProvider, scrollPolicy);
        this.owner = assetListPane;
    }

    @Override
    protected void beforeLoad() {
        this.owner.rowCache.clear();
        this.owner.onLoadStart();
    }

    @Override
    protected void onDataLoaded(long total, long start, long end, List items) {
        if (null == items) {
            return;
        }

        // Cache: <asset_id, row_index>
        int count = 0;
        // Positions count from 0 within the loaded page; example: ids 7 and 9 give {7=0, 9=1}.
        for (DataRow row : (List<DataRow>) items) {
            AssetMetaNode asset = (AssetMetaNode) row.getValue();
            this.owner.rowCache.put(asset.getId(), count++);
        }
        this.owner.onRangeChanged(total, start, end);
    }
}
