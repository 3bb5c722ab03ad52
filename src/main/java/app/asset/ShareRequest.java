/*
 * Describes an upload shareable for a namespace or asset, or one rebuilt from XML, with an
 * optional size limit in megabytes and a flag for creating the parent. writeArgs adds these to the
 * base arguments, and execute sends the request through ShareableUploadCreate.
 */
package app.asset;

public class ShareRequest extends Shareable {

    private Long maxSize;
    private boolean createParent;

    public ShareRequest(Namespace namespace) {
        super(namespace, "upload");
    }

    public ShareRequest(Asset asset) {
        super(asset, "upload");
    }

    public ShareRequest(XmlElement elm) {
        super(elm);
        // A missing max-size is read as null, so writeArgs leaves it out.
        this.maxSize = elm.selectLong("max-size", (Long)null);
        this.createParent = elm.selectBoolean("parent/@create");
    }

    public void execute(CompletionCallback cb)
    {
        new ShareableUploadCreate(this).send(cb);
    }

    public Long getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(Long maxSize) {
        this.maxSize = maxSize;
    }

    public boolean getCreateParent() {
        return createParent;
    }

    public void setCreateParent(boolean createParent) {
        this.createParent = createParent;
    }

    @Override
    public void writeArgs(ArgWriter2 w) {
        // The base arguments are written first, and the upload options follow.
        super.writeArgs(w);
        if(maxSize!=null){
            // Example: a maxSize of 10 is sent as "10MB".
            w.put("max-size", String.format("%sMB", maxSize));
        }
        // create-parent is always written, including when it is false.
        w.addBoolean("create-parent", createParent);
    }
}
