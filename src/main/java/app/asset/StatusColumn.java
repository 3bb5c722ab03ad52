/*
 * Renders the status cell of a transfer list by casting the row to TransferTaskRow and returning
 * its wrapped status pane.
 */
package app.asset;

import javafx.scene.Node;

class StatusColumn implements CellRenderer {

    final TransferListPane owner;

    StatusColumn(TransferListPane owner) {
        this.owner = owner;
    }

    public Node getStatus(Object item, TransferTaskRow row) {
        return row.getStatusNode();
    }

    @Override
    public Node render(Object item, Object row) {
        return getStatus(item, (TransferTaskRow) row);
    }
}
