/*
 * Refers to a metadata namespace by name and resolves it with asset.doc.namespace.describe into a
 * NamespaceDefinition. A null name or ":" is the default namespace: identity reports ":" for null,
 * and describe gives the default match text. fetch goes through a DocumentTypeFuture built on this
 * ref.
 */
package app.asset;

/**
 * The namespace is a simple string that refers to a namespace.
 */
public class MetadataNamespaceRef extends NamedObject implements Describable {
    
    private String namespace;

    /**
     * The global namespace.
     */
    public MetadataNamespaceRef() {
        // ":" marks the global namespace, and isDefault accepts it as well as null.
        this(":");
    }
    
    public MetadataNamespaceRef(String namespace) {
        this.namespace = namespace;
    }
    
    public MetadataNamespaceRef(NamespaceDefinition def) {
        super(def);
        this.namespace = def.getName();
    }

    public String getNamespace() {
        return this.namespace;
    }
    
    public boolean isDefault() {
        if(this.namespace == null)
            return true;
        
        return this.namespace.equals(":");
    }
    
    @Override
    protected void buildArgs(ArgWriter args) {
        args.add("namespace", this.getNamespace());
    }
    
    protected NamespaceDefinition parseNamespace(XmlElement e) {
        // The definition is read from the reply's namespace child, not from the reply element
        // itself.
        e = e.element("namespace");
        return new NamespaceDefinition(e);
    }
    
    @Override
    protected String describeService() {
        return "asset.doc.namespace.describe";
    }
    
    @Override
    public String identity() {
        String namespace = this.getNamespace();
        if(namespace == null)
            return ":";
        return namespace;
    }
    
    @Override
    public String typeName() {
        return "Metadata Namespace";
    }

    public void fetch(CompletionCallback cb) {
        DocumentTypeFuture ta = new DocumentTypeFuture(this);
        ta.get(cb);
    }

    @Override
    public String describe(boolean positive) {
        // Example: namespace "abc" gives "xpath(abc:*) has value", while ":" or null give
        // "xpath(:*) has value".
        if(this.isDefault())
            return "xpath(:*) has value";
        return "xpath("+this.getNamespace()+":*) has value";
    }
    
    @Override
    protected Object parseResult(XmlElement e) {
        return this.parseNamespace(e);
    }
}
