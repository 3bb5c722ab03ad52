/*
 * Records who removed content, when, how and why, read from one removal element.
 */
package app.asset;

import arc.mf.model.asset.AssetContent;
import arc.mf.model.asset.AssetContent.RemoveAction;

import java.util.Date;

public class ContentRemoval {
	final AssetContent content;
	private long by;
	private Date time;
	private RemoveAction action;
	private String reason;

	public ContentRemoval(AssetContent content, XmlElement e) {
		this.content = content;
		by = e.selectLong("by/uid", -1);
		time = e.selectDate("time");

		// The action text is matched ignoring case to DESTROY or TRUNCATE, and any other value
		// leaves action null; a missing uid gives -1 for by.
		String s = e.selectText("action");
		if (s.equalsIgnoreCase("destroy"))
			action = RemoveAction.DESTROY;
		else if (s.equalsIgnoreCase("truncate"))
			action = RemoveAction.TRUNCATE;
		else
			action = null;

		reason = e.selectText("reason");

	}
}
