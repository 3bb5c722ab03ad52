/*
 * Sends a shareable id to asset.shareable.destroy and returns true without reading the reply.
 */
package app.asset;

public class ShareableCreateCommand extends AsyncTask {

    private Metadata connection;
    private long shareableId;

    public ShareableCreateCommand(Shareable shareable) {
        // Takes both the metadata and the id from the given shareable.
        this(shareable.getMetadata(), shareable.getId());
    }

    public ShareableCreateCommand(Metadata connection, long shareableId) {
        this.connection = connection;
        this.shareableId = shareableId;
    }

    @Override
    protected Boolean parseResult(XmlElement reply) {
        return true;
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        args.put("id", shareableId);
    }

    @Override
    protected String serviceName() {
        return "asset.shareable.destroy";
    }
}
