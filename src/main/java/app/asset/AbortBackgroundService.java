/*
 * Request that aborts the background service with the given id. Only that id is sent, and nothing
 * is read from the reply.
 */
package app.asset;

/**
 * Aborts a background service
 *   
 */
public class AbortBackgroundService extends AsyncTask {

    /**
     * The background service id.
     */
    private long id;

    public AbortBackgroundService(long id) {
        this.id = id;
    }

    @Override
    protected void buildArgs(ArgWriter2 arguments) {
        arguments.add("id", id);
    }

    @Override
    protected String serviceName() {
        return "service.background.abort";
    }

    @Override
    protected Void parseResult(XmlElement xdoc) {
        // The reply is ignored, so a completed abort always yields null.
        return null;
    }
}
