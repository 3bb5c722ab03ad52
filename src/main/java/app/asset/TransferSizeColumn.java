package app.asset;

import javafx.scene.Node;

/**
 * Renders the row's size node.
 */
class TransferSizeColumn implements CellRenderer {
    final TransferListPane pane;

    TransferSizeColumn(TransferListPane pane) {
        this.pane = pane;
    }

    public Node renderRow(Object key, TransferRow row) {
        return row.getSizeNode();
    }

    @Override
    public Node render(Object key, Object value) {
        return renderRow(key, (TransferRow)value);
    }
}
