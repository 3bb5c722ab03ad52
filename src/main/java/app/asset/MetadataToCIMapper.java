package app.asset;

/**
 * Maps a metadata element to a ref to its document type, the element's name.
 */
class MetadataToCIMapper implements Transformer2 {
    final NamespaceCollectionHandler owner;
    
    MetadataToCIMapper(NamespaceCollectionHandler owner) {
	this.owner = owner;
    }

    public MetadataDocumentRef toCI(final XmlElement xe) {
        return new MetadataDocumentRef(xe.getQualifiedName());
    }

    @Override
    public Object transform(Object ie) {
        return toCI((XmlElement) ie);
    }
}
