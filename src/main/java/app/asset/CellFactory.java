/*
 * Builds the cells for a table column: each call returns a new NodeTableCell, which shows the
 * cell's Node value as its graphic.
 */
package app.asset;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

class CellFactory implements Callback {

    final DataTable table;

    CellFactory(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public TableCell createCell(final TableColumn column) {
        return new NodeTableCell(this);
    }

    public Object call(final Object obj) {
        return createCell((TableColumn)obj);
    }
}
