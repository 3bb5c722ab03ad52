package app.asset;

import javafx.scene.Node;

/**
 * Renders the row's name node.
 */
class TransferNameColumn implements CellRenderer {
    final TransferListPane pane;

    TransferNameColumn(TransferListPane pane) {
        this.pane = pane;
    }

    public Node renderRow(Object key, TransferRow row) {
        return row.getNameNode();
    }

    @Override
    public Node render(Object key, Object value) {
        return renderRow(key, (TransferRow)value);
    }
}
