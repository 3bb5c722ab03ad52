package app.asset;

import javafx.scene.Node;

/**
 * Renders the row's rate node.
 */
class TransferRateColumn implements CellRenderer {
    final TransferListPane pane;

    TransferRateColumn(TransferListPane pane) {
        this.pane = pane;
    }

    public Node renderRow(Object key, TransferRow row) {
        return row.getRateNode();
    }

    @Override
    public Node render(Object key, Object value) {
        return renderRow(key, (TransferRow)value);
    }
}
