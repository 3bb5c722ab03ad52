/*
 * Context-menu handler for the share table: each request runs ActionRunner with the table's
 * context, window, the clicked share and a live selection source.
 */
package app.asset;

class ShareMenuFactory implements ValueSupplier {
    final ShareTable table;

    ShareMenuFactory(ShareTable table) {
        this.table = table;
    }

    public Future createActions(DescribeShareable share) {
        return ActionRunner.run(this.table.context, this.table.getWindow(), share, new ShareItemsSource(this));
    }

    @Override
    public Future createActions(Object item) {
        return createActions( (DescribeShareable) item);
    }
}
