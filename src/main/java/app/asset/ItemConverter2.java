/*
 * Transformer that turns an XML element into a selectable item holding a domain reference named by
 * the element, paired with the element's description attribute.
 */
package app.asset;

class ItemConverter2 implements Transformer2 {

    final DataLoadCallback2 loader;

    ItemConverter2(DataLoadCallback2 loader) {
        this.loader = loader;
    }

    @Override
    public Object transform(Object object) {
        XmlElement element = (XmlElement) object;
        final String name = element.getName();
        final String description = element.attribute("@description");
        return new SelectableItem(new DomainReference(name), description);
    }
}
