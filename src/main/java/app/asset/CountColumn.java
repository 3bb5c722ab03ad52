/*
 * Renders the count cell of a transfer list by casting the row to TransferTaskRow and returning
 * its wrapped total-count text.
 */
package app.asset;

import javafx.scene.Node;

class CountColumn implements CellRenderer {

    final TransferListPane owner;

    CountColumn(TransferListPane owner) {
        this.owner = owner;
    }

    public Node getCount(Object item, TransferTaskRow row) {
        return row.getCountNode();
    }

    @Override
    public Node render(Object item, Object row) {
        return getCount(item, (TransferTaskRow) row);
    }
}
