/*
 * Names one metadata document type by namespace and name and resolves it through
 * asset.doc.type.describe. Its full name and its path both join namespace and name with a colon,
 * or give the bare name when the namespace is null. That string is the type argument sent, the
 * identity, and the key DocumentLoader passes to the cache. A reply with a type element becomes a
 * parsed MetadataDocument; one without becomes an empty document that carries only the namespace
 * and name.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDocument;

import java.util.Iterator;
import java.util.List;

/**
 * A reference to a metadata document type.
 */
public class MetadataDocumentRef extends NamedObject implements Describable {
    
    private String namespace;
    private String name;
    private boolean mustExist;
    private XmlElement typeSpec;
    private List languages;

    private boolean pending = false;
    private DocumentHolder holder = null;
    
    /**
     * MetadataDocument splits the namespace and name out of the type string; must-exist defaults
     * to true.
     */
    public MetadataDocumentRef(String type) {
        this.namespace = MetadataDocument.extractNamespace(type);
        this.name = MetadataDocument.extractName(type);
        this.mustExist = true;
    }
    
    public MetadataDocumentRef(MetadataDocument document) {
        super(document);
        this.namespace = document.getNamespace().getNamespace();
        this.name = document.getName();
        this.mustExist = true;
    }

    public void setMustExist(boolean state) {
        this.mustExist = state;
    }
    
    /**
     * Example: namespace "abc" and name "def" give "abc:def", and a null namespace gives "def".
     */
    public String getFullName() {
        if(this.namespace == null)
            return this.name;
        return this.namespace+":"+this.name;
    }
    
    public String getNamespace() {
        return this.namespace;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getPath() {
        if(this.getNamespace() == null)
            return this.getName();
        return this.getNamespace()+":"+this.getName();
    }
        
    @Override
    protected void buildArgs(ArgWriter args) {
        // The path goes out as the type argument with a must-exist attribute, such as
        // must-exist="false" for refs the cache creates. When a language list is set, each
        // language adds a language argument.
        args.add("type", new String[] { "must-exist", Boolean.toString(this.mustExist)}, this.getPath());
        if(this.languages != null) {
            Iterator i = this.languages.iterator();
            while(i.hasNext()) {
                String language = (String)i.next();
                args.add("language", language);
            }
        }
    }
    
    protected MetadataDocument resolveDocument(XmlElement e) {
        XmlElement te = e.element("type");
        // Without a type child in the reply, the document is built from this ref's own namespace
        // and name.
        if(te == null) {
            return new MetadataDocument(
                    new MetadataNamespaceRef(this.getNamespace()),
                    this.getName());
        }
        
        // Apply the type specification, if one is known.
        MetadataDocument document = new MetadataDocument(te);
        if(this.typeSpec != null) {
            document.load(this.typeSpec);
        }
        return document;
    }

    @Override
    protected String describeService() {
        return "asset.doc.type.describe";
    }

    @Override
    public String identity() {
        return this.getPath();
    }

    @Override
    public String typeName() {
        return "Metadata Document";
    }

    public void fetch(CompletionCallback cb) {
        DocumentTypeFuture ta = new DocumentTypeFuture(this);
        ta.get(cb);
    }

    @Override
    public String describe(boolean positive) {
        // The text is the same whether positive is true or false.
        return "xpath("+this.getPath()+") has value";
    }

    @Override
    protected Object parseResult(XmlElement e) {
        return this.resolveDocument(e);
    }
}
