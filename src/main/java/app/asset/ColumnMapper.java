/*
 * Transformer that turns a CellModel into a TableColumn by asking the owning DataTable to create
 * it; transform casts its input to CellModel first.
 */
package app.asset;

import javafx.scene.control.TableColumn;

class ColumnMapper implements Transformer2 {

    final DataTable table;

    ColumnMapper(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public TableColumn getColumn(final CellModel cellmodel) {
        return table.createTableColumn(cellmodel);
    }

    @Override
    public Object transform(final Object obj) {
        return getColumn((CellModel)obj);
    }
}
