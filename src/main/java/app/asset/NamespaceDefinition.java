/*
 * A metadata namespace read from XML: its name, its description and an administer permission rule.
 * The rule is built once, from the element's can-administer flag. forPermission hands the rule out
 * only for levels matching ADMINISTER and returns null otherwise, including for a null level.
 * onValue fetches the namespace again through a new MetadataNamespaceRef built from this
 * definition.
 */
package app.asset;

/**
 * A metadata namespace definition.
 */
public class NamespaceDefinition implements Executable2, Check {
    
    private String name;
    private String description;

    private PermissionHandler permission;
    
    public NamespaceDefinition(XmlElement e) {
        this.name = e.value("@name");
        this.description = e.value("description");
        this.permission = new ExplicitAccessRule("document.namespace",
                this.name, AccessLevel.ADMINISTER, e.booleanValue("can-administer"));
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getLabel() {
        return "document.namespace " + this.getName();
    }

    public MetadataDocumentSet asDocumentSet() {
        return new MetadataDocumentSet(new MetadataNamespaceRef(this));
    }
    
    @Override
    public PermissionHandler forPermission(AccessLevel l) {
        if(l == null)
            return null;
        if(l.matches(AccessLevel.ADMINISTER)) {
            return this.permission;
        }
        return null;
    }
    
    @Override
    public void onValue(ResultCallback2 cb) {
        MetadataNamespaceRef ref = new MetadataNamespaceRef(this);
        ref.fetch(new CallbackWrapper2(cb));
    }
}
