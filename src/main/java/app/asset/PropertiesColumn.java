/*
 * Renders the properties cell of a transfer list by casting the row to TransferTaskRow and
 * returning its wrapped properties text.
 */
package app.asset;

import javafx.scene.Node;

class PropertiesColumn implements CellRenderer {

    final TransferListPane owner;

    PropertiesColumn(TransferListPane owner) {
        this.owner = owner;
    }

    public Node getProperties(Object item, TransferTaskRow row) {
        return row.getPropertiesNode();
    }

    @Override
    public Node render(Object item, Object row) {
        return getProperties(item, (TransferTaskRow) row);
    }
}
