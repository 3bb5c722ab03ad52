/*
 * Fills the last untitled column of the transfer table. The value is cast to TransferTaskRow, so
 * any other type fails with a ClassCastException.
 */
package app.asset;

import javafx.scene.Node;

/**
 * Renders the row's start pane.
 */
class TransferSizeColumn implements CellRenderer {
    final TransferListPane pane;

    TransferSizeColumn(TransferListPane pane) {
        this.pane = pane;
    }

    public Node renderRow(Object key, TransferTaskRow row) {
        return row.getStartPane();
    }

    @Override
    public Node render(Object key, Object value) {
        return renderRow(key, (TransferTaskRow)value);
    }
}
