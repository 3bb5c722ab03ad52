package app.asset;

/**
 * The content type of an asset: its MIME type (the type's name) and the file extension that goes
 * with it, e.g. "image/jpeg" and "jpg".
 */
public class ContentType extends EntryName {

	private String extension;

	public ContentType(String type, String extension) {
		// The MIME type is passed on as the entry name. The extension is stored unchecked and may
		// be null.
		super(type);
		this.extension = extension;
	}

	/**
	 * The file extension of the content, or null when the server gave none.
	 */
	public String getExtension() {
		return extension;
	}
}
