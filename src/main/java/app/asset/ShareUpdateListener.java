package app.asset;

/**
 * Links dialog open and close to the table's update and refresh events.
 */
class ShareUpdateListener implements app.asset.DialogListener {
    final ShareTable table;

    ShareUpdateListener(ShareTable table) {
        this.table = table;
    }

    public void onUpdate(DescribeShareable share) {
        this.table.updateShare(share);
    }

    public void onRefresh(DescribeShareable share) {
        this.table.refreshShare(share);
    }

    @Override
    public void onClose(Object object) {
        // Closing a dialog counts as a refresh, and opening it counts as an update.
        onRefresh((DescribeShareable) object);
    }

    @Override
    public void onOpen(Object object) {
        onUpdate((DescribeShareable) object);
    }
}
