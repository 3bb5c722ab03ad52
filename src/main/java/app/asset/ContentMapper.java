package app.asset;

/**
 * Turns one metadata child element into a document reference built from the element's text value.
 */
class ContentMapper implements Transformer2<XmlElement, MetadataDocumentRef> {
    final AssetResolver parent;

    ContentMapper(AssetResolver parent) {
        this.parent = parent;
    }

    @Override
    public MetadataDocumentRef toContentItem(XmlElement element) {
        String docId = element.getValue();
        return new MetadataDocumentRef(docId);
    }
}
