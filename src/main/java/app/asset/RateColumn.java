/*
 * Renders the current-rate cell of a transfer list by casting the row to TransferTaskRow and
 * returning its wrapped rate text.
 */
package app.asset;

import javafx.scene.Node;

class RateColumn implements CellRenderer {

    final TransferListPane owner;

    RateColumn(TransferListPane owner) {
        this.owner = owner;
    }

    public Node getRate(Object item, TransferTaskRow row) {
        return row.getRateNode();
    }

    @Override
    public Node render(Object item, Object row) {
        return getRate(item, (TransferTaskRow) row);
    }
}
