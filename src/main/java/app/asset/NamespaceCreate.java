/*
 * Sends a CollectionSpec to asset.namespace.create and then returns a new Namespace for the spec's
 * path; the reply body is not read.
 */
package app.asset;

public class NamespaceCreate extends AsyncTask {

    private CollectionSpec collection;

    public NamespaceCreate(CollectionSpec collection) {
        this.collection = collection;
    }

    @Override
    protected Namespace parseResult(XmlElement reply) {
        return new Namespace(collection.getPath());
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        collection.writeSpec(args);
    }

    @Override
    protected String serviceName() {
        return "asset.namespace.create";
    }
}
