/*
 * Row factory installed by DataTable: each new TableRow gets a click handler and a drag-detected
 * handler bound to this factory and that row.
 */
package app.asset;

import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.util.Callback;

class RowFactory implements Callback {

    final DataTable table;

    RowFactory(DataTable table) {
        this.table = table;
    }

    public TableRow createRow(TableView view) {
        TableRow<DataRow> tableRow = new TableRow<DataRow>();
        tableRow.setOnMouseClicked(new RowClickHandler(this, tableRow));
        tableRow.setOnDragDetected(new RowDragHandler(this, tableRow));

        return tableRow;
    }

    /**
     * Adapter from the raw Callback signature; the argument must be a TableView.
     */
    public Object call(Object object) {
        return createRow((TableView) object);
    }
}
