package app.asset;

import javafx.event.Event;

/**
 * Fires the table's add event when a share is selected.
 */
class ShareSelectListener implements EventCallback {
    final ShareTable table;

    ShareSelectListener(ShareTable table) {
        this.table = table;
    }

    public void onSelect(DescribeShareable share, Event event) {
        this.table.addShare(share);
    }

    @Override
    public void invoke(Object item, Event event) {
        // Values that are not DescribeShareable fail with ClassCastException.
        onSelect( (DescribeShareable) item,  event);
    }
}
