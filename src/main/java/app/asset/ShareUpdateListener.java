package app.asset;

/**
 * Passes the selected and the deselected share to the table's selected and deselected events.
 */
class ShareUpdateListener implements app.asset.DialogListener {
    final ShareTable table;

    ShareUpdateListener(ShareTable table) {
        this.table = table;
    }

    public void onSelected(DescribeShareable share) {
        this.table.onShareSelected(share);
    }

    public void onDeselected(DescribeShareable share) {
        this.table.onShareDeselected(share);
    }

    @Override
    public void onRowDeselected(Object object) {
        onDeselected((DescribeShareable) object);
    }

    @Override
    public void onRowSelected(Object object) {
        onSelected((DescribeShareable) object);
    }
}
