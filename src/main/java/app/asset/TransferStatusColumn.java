/*
 * Renders the first, untitled 32-wide column of the transfer table from the row's TransferTaskRow.
 * The key is ignored.
 */
package app.asset;

import javafx.scene.Node;

/**
 * Renders the row's status icon.
 */
class TransferStatusColumn implements CellRenderer {
    final TransferListPane pane;

    TransferStatusColumn(TransferListPane pane) {
        this.pane = pane;
    }

    public Node renderRow(Object key, TransferTaskRow row) {
        return row.getIconNode();
    }

    @Override
    public Node render(Object key, Object value) {
        return renderRow(key, (TransferTaskRow)value);
    }
}
