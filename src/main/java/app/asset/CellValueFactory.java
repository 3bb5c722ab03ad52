/*
 * Supplies the value of each cell in one column. It looks up the row's value under the column's
 * CellModel key, turns it into a Node and wraps it in a read-only property.
 */
package app.asset;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.util.Callback;

class CellValueFactory implements Callback {

    final CellModel column;
    final DataTable table;

    CellValueFactory(final DataTable listgrid, final CellModel cellmodel) {
        super();
        table = listgrid;
        column = cellmodel;
    }

    public ObservableValue getCellValue(final javafx.scene.control.TableColumn.CellDataFeatures celldatafeatures) {
        // With no feature set or no row, there is no value, and the cell stays empty.
        if(celldatafeatures == null)
            return null;
        final DataRow row = (DataRow)celldatafeatures.getValue();
        if(row == null)
            return null;
        Object obj = row.getValueFor(column.getValue());
        Node node = null;
        // Nodes are shown as they are, other non-null values go through the column's renderer, and
        // null stays null.
        if(obj instanceof Node)
            node = (Node)obj;
        else
        if(obj != null)
            node = column.format(null, obj);
        return new ReadOnlyObjectWrapper(node);
    }

    public Object call(final Object obj) {
        return getCellValue((javafx.scene.control.TableColumn.CellDataFeatures)obj);
    }
}
