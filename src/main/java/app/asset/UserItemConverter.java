/*
 * Transformer that turns each user XML element into a selectable item named after the element,
 * referencing that user within the callback's captured domain.
 */
package app.asset;

class UserItemConverter implements Transformer2 {

    final DomainLoadCallback loadCallback;
    UserItemConverter(DomainLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public Object transform(Object value) {
        // Hands the untyped value to the typed overload; a value that is not an XmlElement throws
        // ClassCastException.
        return transform((XmlElement) value);
    }

    public SelectableItem transform(XmlElement element) {
        final String name = element.getName();
        return new SelectableItem(name, new UserReference(loadCallback.domain, name), null);
    }
}
