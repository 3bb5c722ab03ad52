/*
 * Parses a link element into an id that defaults to -1, a mime type from @type, and the referent
 * text.
 */
package app.asset;

public class AssetLink {
	private int id;
	private String referent;
	private MimeType type;

	public AssetLink(XmlElement e) {
		id = e.selectInt("@id", -1);
		type = new MimeType(e.selectText("@type"));
		referent = e.selectText("referent");
	}

	public String getReferent() {
		return referent;
	}

	public MimeType getType() {
		return type;
	}
}
