/*
 * Adapter used as the share table's click listener; invoke casts the item to DescribeShareable,
 * drops the event and calls ShareTable.onShareClicked.
 */
package app.asset;

import javafx.event.Event;

/**
 * Fires the table's clicked event for the current share.
 */
class ShareSelectListener implements EventCallback {
    final ShareTable table;

    ShareSelectListener(ShareTable table) {
        this.table = table;
    }

    public void onClick(DescribeShareable share, Event event) {
        this.table.onShareClicked(share);
    }

    @Override
    public void invoke(Object item, Event event) {
        onClick( (DescribeShareable) item,  event);
    }
}
