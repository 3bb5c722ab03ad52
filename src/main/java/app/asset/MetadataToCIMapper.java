package app.asset;

/**
 * Maps a metadata element to a document ref built from its value.
 */
class MetadataToCIMapper implements Transformer2 {
    final NamespaceCollectionHandler owner;
    
    MetadataToCIMapper(NamespaceCollectionHandler owner) {
	this.owner = owner;
    }

    public MetadataDocumentRef toCI(final XmlElement xe) {
        return new MetadataDocumentRef(xe.getValue());
    }

    @Override
    public Object transform(Object ie) {
        return toCI((XmlElement) ie);
    }
}
