package app.asset;

/**
 * The URL of content held outside the server, read from the content's url element.
 */
public class ContentUrl {

	private String referent;

	public ContentUrl(XmlElement e) {
		// The element's text is taken as it is; the URL is not parsed or checked here.
		referent = e.getText();
	}

	/**
	 * The URL the content refers to.
	 */
	public String getReferent() {
		return referent;
	}

	@Override
	public String toString() {
		return referent;
	}
}
