/*
 * Renders the average-rate cell of a transfer list: render casts the row to TransferTaskRow and
 * returns that row's wrapped average-rate text.
 */
package app.asset;

import javafx.scene.Node;

class AverageRateColumn implements CellRenderer {

    final TransferListPane owner;

    AverageRateColumn(TransferListPane owner) {
        this.owner = owner;
    }

    public Node getAverageRate(Object item, TransferTaskRow row) {
        return row.getAverageRateNode();
    }

    @Override
    public Node render(Object item, Object row) {
        // A row object that is not a TransferTaskRow throws ClassCastException here.
        return getAverageRate(item, (TransferTaskRow) row);
    }
}
