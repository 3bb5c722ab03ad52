/*
 * Transformer that maps a DataRow to the value it holds and a null row to null; transform casts
 * its input to DataRow first.
 */
package app.asset;

class ValueMapper implements Transformer2 {

    final DataTable table;

    ValueMapper(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public Object getValue(final DataRow row) {
        if(row == null)
            return null;
        else
            return row.getValue();
    }

    @Override
    public Object transform(final Object obj) {
        return getValue((DataRow)obj);
    }
}
