/*
 * Runnable that fills one about flow with the given server version, which may be null, so the fill
 * can be posted to the UI thread.
 */
package app.asset;

import javafx.scene.text.TextFlow;

class AboutTextTask implements Runnable {

	final String text;
	final TextFlow flow;

	AboutTextTask(String text, TextFlow flow) {
		this.text = text;
		this.flow = flow;
	}

	@Override
	public void run() {
		AboutPane.fillText(text, flow);
	}

}
