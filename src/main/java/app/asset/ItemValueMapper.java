/*
 * Transformer that turns a DataRow into the value it holds, or a null row into null; transform
 * casts its input to DataRow first.
 */
package app.asset;

class ItemValueMapper implements Transformer2 {

    final DataTable table;

    ItemValueMapper(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public Object getItemValue(final DataRow row) {
        if(row == null)
            return null;
        else
            return row.getValue();
    }

    @Override
    public Object transform(final Object obj) {
        return getItemValue((DataRow)obj);
    }
}
