/*
 * Adapter used as the share table's open listener; invoke casts the item to DescribeShareable and
 * passes only it to ShareTable.onShareOpened.
 */
package app.asset;

import javafx.event.Event;

/**
 * Fires the table's opened event for a double-clicked share.
 */
class ShareRemoveListener implements EventCallback {
    final ShareTable table;

    ShareRemoveListener(ShareTable table) {
        this.table = table;
    }

    public void onOpen(DescribeShareable share, Event event) {
        this.table.onShareOpened(share);
    }

    @Override
    public void invoke(Object item, Event event) {
        onOpen( (DescribeShareable) item,  event);
    }
}
