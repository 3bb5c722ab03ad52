/*
 * Each cell comes from the row value, which must be a TransferTaskRow. The column key is not used.
 */
package app.asset;

import javafx.scene.Node;

/**
 * Renders the row's title: the transfer itself.
 */
class TransferNameColumn implements CellRenderer {
    final TransferListPane pane;

    TransferNameColumn(TransferListPane pane) {
        this.pane = pane;
    }

    public Node renderRow(Object key, TransferTaskRow row) {
        return row.getTitleNode();
    }

    @Override
    public Node render(Object key, Object value) {
        return renderRow(key, (TransferTaskRow)value);
    }
}
