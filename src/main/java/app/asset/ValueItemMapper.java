/*
 * Maps each distinct value element to a selectable item whose display text adds the occurrence
 * count from its nbe attribute.
 */
package app.asset;

class ValueItemMapper implements Transformer2 {

    final DistinctValuesCallback owner;

    ValueItemMapper(DistinctValuesCallback owner) {
        this.owner = owner;
    }

    public SelectableItem toItem(XmlElement ve) {

        String value = ve.value();
        // Parsed before the null check, so a missing or non-numeric nbe throws
        // NumberFormatException; value red with nbe 12 shows red (12).
        int count = Integer.parseInt(ve.stringValue("@nbe"));
        if (value == null) {
            return null;
        }
        SelectableItem item = new SelectableItem(value,
                new DistinctValue(value),  null);
        item.setDisplayText(value + " (" + count + ")");
        return item;
    }

    @Override
    public Object transform(Object obj) {
        return toItem((XmlElement) obj);
    }
}
