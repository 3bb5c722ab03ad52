/*
 * Renders the progress cell of a transfer list by casting the row to TransferTaskRow and returning
 * its wrapped progress bar.
 */
package app.asset;

import javafx.scene.Node;

class ProgressColumn implements CellRenderer {

    final TransferListPane owner;

    ProgressColumn(TransferListPane owner) {
        this.owner = owner;
    }

    public Node getProgress(Object item, TransferTaskRow row) {
        return row.getProgressNode();
    }

    @Override
    public Node render(Object item, Object row) {
        return getProgress(item, (TransferTaskRow) row);
    }
}
