/*
 * Reads a content state built from the state text and its to attribute, a rate from state/ert that
 * defaults to 0, and an error message.
 */
package app.asset;

import arc.mf.model.asset.ContentState;

public class ContentStatus {
	private ContentState state;
	private double rate;
	private String error;

	public ContentStatus(XmlElement e) {
		state = ContentState.status(e.selectText("state"), e.selectText("state/@to"));
		rate = e.selectDouble("state/ert", 0);
		error = e.selectText("error");
	}

	public ContentState getState() {
		return state;
	}

	public String getError() {
		return error;
	}
}
