/*
 * Stands for all document types in one metadata namespace and lists them with asset.doc.type.list.
 * The request carries the namespace name, and the reply becomes a MetadataDocumentRefList.
 * NamespaceDefinition.asDocumentSet builds these for NamespaceDocumentCollector.
 */
package app.asset;

public class MetadataDocumentSet extends NamedObject {
    
    private MetadataNamespaceRef namespace;
    
    /**
     * Create a set that represents the documents in the given namespace.
     * 
     * @param namespace the namespace
     */
    public MetadataDocumentSet(MetadataNamespaceRef namespace) {
        this.namespace = namespace;
    }
    
    public MetadataNamespaceRef getNamespace() {
        return this.namespace;
    }

    @Override
    protected void buildArgs(ArgWriter args) {
        // The namespace ref must be non-null here and in identity, since both call getNamespace on
        // it.
        args.add("namespace", this.getNamespace().getNamespace());
    }
        
    protected MetadataDocumentRefList parseDocuments(XmlElement e) {
        return new MetadataDocumentRefList(e);
    }

    @Override
    protected String describeService() {
        return "asset.doc.type.list";
    }
    
    @Override
    public String identity() {
        return this.getNamespace().getNamespace();
    }
    
    @Override
    public String typeName() {
        return "MetadataDocumentSet";
    }
    
    @Override
    protected Object parseResult(XmlElement e) {
        return this.parseDocuments(e);
    }
}
