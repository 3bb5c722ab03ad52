/*
 * Runnable that sets the table's placeholder property to the table's emptyNode.
 */
package app.asset;

class PlaceholderRunnable implements Runnable {

    final DataTable table;

    PlaceholderRunnable(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public void run() {
        table.placeholderProperty().set(table.emptyNode);
    }
}
