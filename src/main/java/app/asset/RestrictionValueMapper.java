/*
 * Maps each restriction value element of a type definition to a selectable item whose key, value
 * and display text are all the element's text.
 */
package app.asset;

class RestrictionValueMapper implements Transformer2 {

    final DefinitionValuesCallback owner;

    RestrictionValueMapper(DefinitionValuesCallback owner) {
        this.owner = owner;
    }

    public SelectableItem toItem(XmlElement ve) {

        String value = ve.value();
        // Elements without text map to null instead of an item.
        if (value == null) {
            return null;
        }
        SelectableItem item = new SelectableItem(value,
                new DistinctValue(value),  null);
        item.setDisplayText(value);
        return item;
    }

    @Override
    public Object transform(Object obj) {
        return toItem((XmlElement) obj);
    }
}
