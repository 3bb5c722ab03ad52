/*
 * Reads a content location element into a managed flag, a modification time and a path.
 */
package app.asset;

import java.util.Date;

public class ContentLocation {
	private boolean managed;
	private Date lastModified;
	private String path;
	private String scheme;

	public ContentLocation(XmlElement e) {
		managed = e.selectBoolean("@managed");
		lastModified = e.selectDate("@last-modified-time");

		String s = e.getText();
		// A "file:" prefix sets the scheme and is cut at the first colon, so "file:/data/a.bin"
		// gives the path "/data/a.bin"; any other text is kept whole with no scheme.
		if (s.startsWith("file:")) {
			scheme = "file";
			path = s.substring(s.indexOf(":") + 1);
		} else {
			path = s;
		}
	}

	public String getPath() {
		return path;
	}
}
