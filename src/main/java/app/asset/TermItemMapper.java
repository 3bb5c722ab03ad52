/*
 * Maps each dictionary term element to a selectable item that uses the term's text as its key,
 * value and display text.
 */
package app.asset;

class TermItemMapper implements Transformer2 {

    final DictionaryEntriesCallback owner;

    TermItemMapper(DictionaryEntriesCallback owner) {
        this.owner = owner;
    }

    public SelectableItem toItem(XmlElement ve) {

        String value = ve.value();
        // Terms with no text become null entries rather than items.
        if (value == null) {
            return null;
        }
        SelectableItem item = new SelectableItem(value,
                new DistinctValue(value), null);
        item.setDisplayText(value);
        return item;
    }

    @Override
    public Object transform(Object obj) {
        return toItem((XmlElement) obj);
    }
}
