/*
 * Fills an untitled column of the transfer table. The cell value is cast to TransferTaskRow, and
 * the column key is ignored.
 */
package app.asset;

import javafx.scene.Node;

/**
 * Renders the row's action pane (remove or cancel).
 */
class TransferRateColumn implements CellRenderer {
    final TransferListPane pane;

    TransferRateColumn(TransferListPane pane) {
        this.pane = pane;
    }

    public Node renderRow(Object key, TransferTaskRow row) {
        return row.getActionPane();
    }

    @Override
    public Node render(Object key, Object value) {
        return renderRow(key, (TransferTaskRow)value);
    }
}
