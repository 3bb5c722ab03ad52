/*
 * Asks the server to disable sharing on one asset, identified by its id, and reports success as
 * true.
 */
package app.asset;

public class ShareableDisableCall extends AsyncTask {

    private Metadata server;
    private long assetId;

    public ShareableDisableCall(Shareable shareable) {
        // Unboxes the shareable's id, so a null id throws NullPointerException.
        this(shareable.getMetadata(), shareable.getId().longValue());
    }

    public ShareableDisableCall(Metadata server, long assetId) {

        this.server = server;
        this.assetId = assetId;
    }

    @Override
    protected Boolean parseResult(XmlElement reply) {
        // Returns true without reading the reply.
        return (true);
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {

        args.add("id", this.assetId);
    }

    @Override
    protected String serviceName() {
        return "asset.shareable.disable";
    }
}
