/*
 * Asks the server to set a sharing password on one asset, sending the asset id and the password,
 * and reports success as true.
 */
package app.asset;

public class ShareablePasswordSetCall extends AsyncTask {

    private Metadata server;
    private long assetId;
    private String password;

    public ShareablePasswordSetCall(Shareable shareable, String password) {
        // Unboxes the shareable's id, so a null id throws NullPointerException.
        this(shareable.getMetadata(), shareable.getId().longValue(), password);
    }

    public ShareablePasswordSetCall(Metadata server, long assetId, String password) {

        this.server = server;
        this.assetId = assetId;
        this.password = password;
    }

    @Override
    protected Boolean parseResult(XmlElement reply) {
        // Returns true without reading the reply.
        return true;
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {

        args.add("id", this.assetId);
        // The password is added as a plain argument next to the id.
        args.add("password", this.password);
    }

    @Override
    protected String serviceName() {
        return "asset.shareable.password.set";
    }
}
