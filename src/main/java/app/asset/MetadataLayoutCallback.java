package app.asset;

import java.util.List;

/**
 * Callback invoked when a metadata layout request is executed.
 */
class MetadataLayoutCallback implements ServiceHandler {

    final MetadataLayoutTask task;

    /**
     * Constructor.
     * @param task The layout task.
     */
    MetadataLayoutCallback(MetadataLayoutTask task) {
        this.task = task;
    }

    @Override
    public Void handle(XmlElement element, List errors) {

        // A missing response element ends the task with a null result, so waiters are never left
        // without one.
        if (element == null) {
            task.setResult((Object) null);
            return null;
        }

        // set the result to be a metadata form list derived from the <layout> element in the
        // result.
        task.setResult(new MetadataFormList(element.getChild("layout")));
        return null;
    }
}
