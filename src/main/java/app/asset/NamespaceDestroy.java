/*
 * Destroys a namespace through asset.namespace.destroy, sending only its path; a reply always
 * yields true without being read.
 */
package app.asset;

public class NamespaceDestroy extends AsyncTask {

    private Namespace namespace;

    public NamespaceDestroy(CollectionSpec collection) {
        // The CollectionSpec is wrapped in a Namespace only to reach its path.
        this(new Namespace(collection));
    }

    public NamespaceDestroy(Namespace namespace) {
        this.namespace = namespace;
    }

    @Override
    protected Boolean parseResult(XmlElement reply) {
        return true;
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        args.put("namespace", namespace.getPath());
    }

    @Override
    protected String serviceName() {
        return "asset.namespace.destroy";
    }
}
