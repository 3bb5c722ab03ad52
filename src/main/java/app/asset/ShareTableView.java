/*
 * ShareTable's DataTable: clears the owner's id-to-position index before each load and, once a
 * non-null page arrives, rebuilds it, then focuses the table and selects and focuses the first
 * row.
 */
package app.asset;

import arc.gui.jfx.widget.scroll.ScrollPolicy;

import java.util.List;

class ShareTableView extends DataTable {

    final ShareTable owner;

    ShareTableView(ShareTable owner, DataProvider dataProvider, ScrollPolicy policy) {
        super(dataProvider, policy);
        this.owner = owner;
    }

    @Override
    protected void beforeLoad() {
        this.owner.rowIndex.clear();
    }

    @Override
    protected void onDataLoaded(long total, long start, long end, List items) {
        if (items == null) {
            return;
        }

        // Cache: <share_id, row_index>
        int count = 0;
        // Positions start at 0 for each page; example: shares 12 and 30 give {12=0, 30=1}.
        for (DataRow row : (List<DataRow>) items) {
            DescribeShareable share = (DescribeShareable) row.getValue();
            this.owner.rowIndex.put(share.getId(), count++);
        }

        this.owner.table.requestFocus();
        this.owner.table.getSelectionModel().select(0);
        this.owner.table.getFocusModel().focus(0);
    }
}
