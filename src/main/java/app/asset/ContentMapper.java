package app.asset;

/**
 * Turns one metadata child element into a reference to its document type, the element's name.
 */
class ContentMapper implements Transformer2 {
    final AssetResolver parent;

    ContentMapper(AssetResolver parent) {
        this.parent = parent;
    }

    public MetadataDocumentRef toContentItem(XmlElement element) {
        String docId = element.getQualifiedName();
        return new MetadataDocumentRef(docId);
    }

    @Override
    public Object transform(Object element) {
        return toContentItem((XmlElement) element);
    }
}
