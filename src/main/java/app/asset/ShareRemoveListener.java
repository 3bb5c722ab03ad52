package app.asset;

import javafx.event.Event;

/**
 * Fires the table's remove event for a share picked from the context.
 */
class ShareRemoveListener implements EventCallback {
    final ShareTable table;

    ShareRemoveListener(ShareTable table) {
        this.table = table;
    }

    public void onRemove(DescribeShareable share, Event event) {
        this.table.removeShare(share);
    }

    @Override
    public void invoke(Object item, Event event) {
        // Values that are not DescribeShareable fail with ClassCastException.
        onRemove( (DescribeShareable) item,  event);
    }
}
