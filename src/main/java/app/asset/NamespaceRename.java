/*
 * Renames a namespace, given as a CollectionSpec, through asset.namespace.rename; the name
 * argument carries the new name, the reply is not read, and the result is always true.
 */
package app.asset;

public class NamespaceRename extends AsyncTask
{
    private CollectionSpec namespace;
    private String newName;
    
    public NamespaceRename(CollectionSpec ns, String newName) {
        this.namespace = ns;
        this.newName = newName;
    }
    
    @Override
    protected Boolean parseResult(XmlElement reply) {
        return true;
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        args.put("namespace", namespace.getPath());
        args.put("name", newName);
    }

    @Override
    protected String serviceName() {
        return "asset.namespace.rename";
    }
}
