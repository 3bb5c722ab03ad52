/*
 * Maps a MIME type to a TranscodeRequest for a fixed request and target, but only when the owning
 * dialog's transcode list is configured for that type.
 */
package app.asset;

class TranscodeResultMapper implements Transformer2 {

    final SinkTransferDialog owner;

    final XmlDocWriter request;
    final String target;

    TranscodeResultMapper(SinkTransferDialog owner, XmlDocWriter request, String target) {
        this.owner = owner;
        this.request = request;
        this.target = target;
    }

    public TranscodeRequest transcodeIfAllowed(MimeType type) {
        // An unconfigured type gives null, so transform yields null for types that are not
        // transcoded.
        if (owner.transcodeList.isConfigured(type)) {
            XmlDocWriter writer = new XmlDocWriter();
            owner.transcodeList.writeOptions(type, writer);
            // Options go into a fresh writer, and only its transcode child is passed on, along
            // with the shared request's element and the target.
            return new TranscodeRequest(type, writer.getElement().getChild("transcode"), request.getElement(), target);
        }
        return null;

    }

    @Override
    public Object transform(Object x) {
        return (Object) transcodeIfAllowed((MimeType) x);
    }

}
