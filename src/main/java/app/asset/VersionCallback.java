/*
 * Passes the version from the server.version result to the about text. On error it passes null and
 * returns true to report the error as handled.
 */
package app.asset;

import javafx.scene.text.TextFlow;

class VersionCallback implements ValidationHandler {

	final TextFlow flow;

	VersionCallback(TextFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onResult(XmlElement rs) {
		AboutPane.scheduleText(rs.value("version"), flow);
	}

	@Override
	public boolean onError(Throwable x) {
		AboutPane.scheduleText(null, flow);
		return true;
	}

}
