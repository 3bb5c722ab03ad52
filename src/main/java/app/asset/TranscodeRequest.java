package app.asset;

/**
 * One transcode of a sink transfer: the MIME type to transcode from, its transcode element, the
 * sink element and the where clause selecting the assets.
 */
public class TranscodeRequest {

	private MimeType type;
	private XmlElement transcode;
	private XmlElement sink;
	private String where;

	/**
	 * Any part may be null here, but TransferRequest.send reads the type's MIME type, so a request
	 * it sends needs a type; a null transcode adds no settings.
	 */
	public TranscodeRequest(MimeType type, XmlElement transcode, XmlElement sink, String where) {
		this.type = type;
		this.transcode = transcode;
		this.sink = sink;
		this.where = where;
	}

	public MimeType getType() {
		return type;
	}

	public XmlElement getTranscode() {
		return transcode;
	}

	public XmlElement getSink() {
		return sink;
	}

	public String getWhere() {
		return where;
	}
}
