/*
 * Wraps each source mime type in a table row keyed by the type itself, with the type stored under
 * column 0 for the label renderer.
 */
package app.asset;

class TypeItemMapper implements Transformer2 {

    final TranscodeSelectorPane owner;

    TypeItemMapper(TranscodeSelectorPane owner) {
        this.owner = owner;
    }

    public DataRow createItem(MimeType mimeType) {
        DataRow row = new DataRow(mimeType);
        row.putValue(Integer.valueOf(0), mimeType);
        return row;
    }

    @Override
    public Object transform(Object obj) {
        return createItem((MimeType) obj);
    }
}
