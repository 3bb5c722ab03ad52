/*
 * Turns each share into a DataRow for the share table: id, name and type columns, plus the share
 * itself as the row value that ShareTableView and ShareManager read back.
 */
package app.asset;

/**
 * The Row Mapper Callback.
 */
class ShareRowMapper implements Transformer2 {

    final ShareTable table;

    ShareRowMapper(ShareTable table) {
        this.table = table;
    }

    public DataRow toRow(DescribeShareable share) {
        DataRow row = new DataRow();
        row.putValue("id", Long.valueOf(share.getId()));
        // A null name shows as "<not specified>" instead of a blank cell.
        row.putValue("name", (share.getName() == null) ? "<not specified>" : share.getName());
        row.putValue("type", share.getType());
        row.setValue(share);
        return row;
    }

    @Override
    public Object transform(Object object) {
        return toRow((DescribeShareable) object);
    }
}
