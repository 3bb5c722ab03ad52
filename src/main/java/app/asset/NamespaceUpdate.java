/*
 * Sends a CollectionSpec's basic fields to asset.namespace.update through writeBasics; the reply
 * is not read, and the result is always true.
 */
package app.asset;

public class NamespaceUpdate extends AsyncTask
{
    private CollectionSpec namespace;

    public NamespaceUpdate(CollectionSpec ns) {
        this.namespace = ns;
    }

    @Override
    protected Boolean parseResult(XmlElement reply) {
        return true;
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        namespace.writeBasics(args);
    }

    @Override
    protected String serviceName() {
        return "asset.namespace.update";
    }
}
