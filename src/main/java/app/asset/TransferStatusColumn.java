package app.asset;

import javafx.scene.Node;

/**
 * Renders the row's status node.
 */
class TransferStatusColumn implements CellRenderer {
    final TransferListPane pane;

    TransferStatusColumn(TransferListPane pane) {
        this.pane = pane;
    }

    public Node renderRow(Object key, TransferRow row) {
        return row.getStatusNode();
    }

    @Override
    public Node render(Object key, Object value) {
        return renderRow(key, (TransferRow)value);
    }
}
