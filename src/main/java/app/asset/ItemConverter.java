/*
 * Turns each AssetMetaNode of a page into a DataRow for the result table, keying every value by
 * its column index and keeping the node itself as the row's value.
 */
package app.asset;

class ItemConverter implements Transformer2 {
    final AssetListPane owner;

    ItemConverter(AssetListPane owner) {
        this.owner = owner;
    }

    public DataRow convert(AssetMetaNode node) {
        DataRow row = new DataRow();

        for (int i = 0; i < node.getValueCount(); i++) {
            Object val = node.getValue(i);
            row.putValue(Integer.valueOf(i), val);
        }

        row.setValue(node);
        return row;
    }

    @Override
    public Object transform(Object object) {
        return convert((AssetMetaNode) object);
    }
}
