/*
 * Cell renderer for the Current item column. Each cell shows the name node of the row's
 * TransferTaskRow, and the key is ignored.
 */
package app.asset;

import javafx.scene.Node;

class CurrentItemColumn implements CellRenderer {
    final TransferListPane pane;

    CurrentItemColumn(TransferListPane pane) {
        this.pane = pane;
    }

    public Node renderRow(Object key, TransferTaskRow row) {
        return row.getNameNode();
    }

    @Override
    public Node render(Object key, Object value) {
        return renderRow(key, (TransferTaskRow)value);
    }
}
