/*
 * Runs the asset.shareable.download.create service: the wrapped DownloadShareable writes the
 * request arguments, and the reply's shareable id, type and name become a DescribeShareable.
 */
package app.asset;

public class DownloadExecutor extends AsyncTask {

    private DownloadShareable source;

    public DownloadExecutor(DownloadShareable source) {
        this.source = source;
    }

    @Override
    protected DescribeShareable parseResult(XmlElement reply) {
        // The id and type are read from attributes of the shareable element, while the name is
        // read from its child element.
        long id = reply.selectLong("shareable/@id");
        String type = reply.selectText("shareable/@type");
        String name = reply.selectText("shareable/name");

        return new DescribeShareable(id, type, name);
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        source.writeArgs(args);
    }

    @Override
    protected String serviceName() {
        return "asset.shareable.download.create";
    }
}
