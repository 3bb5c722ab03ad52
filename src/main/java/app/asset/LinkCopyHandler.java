/*
 * Button handler in the created-share dialog that puts the share request's URL on the system
 * clipboard as a plain string.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

class LinkCopyHandler implements EventHandler {
	final ShareCreatedDialog3 owner;

	LinkCopyHandler(ShareCreatedDialog3 dialog) {
		this.owner = dialog;
	}

	@Override
	public void handle(Event e) {
		// The cast requires an ActionEvent, which is what a Button's onAction handler receives.
		copyLinkToClipboard((ActionEvent)e);
	}

	public void copyLinkToClipboard(ActionEvent event) {
		final Clipboard clipboard = Clipboard.getSystemClipboard();
		final ClipboardContent content = new ClipboardContent();
		content.putString(owner.request.getUrl());
		// setContent replaces whatever the clipboard held before.
		clipboard.setContent(content);
	}
}
