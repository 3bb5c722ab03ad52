/*
 * Button handler in the share-created dialog that puts the share's URL on the system clipboard as
 * a string. handle casts the event to ActionEvent, so the handler must be registered only for
 * action events.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

class CopyLinkHandler3 implements EventHandler {
	final ShareCreatedDialog2 dialog;

	CopyLinkHandler3(ShareCreatedDialog2 dialog) {
		this.dialog = dialog;
	}

	public void onAction(ActionEvent event) {
		Clipboard clipboard;
		ClipboardContent content;

		clipboard = Clipboard.getSystemClipboard();
		// A fresh content object replaces whatever the clipboard held before.
		content = new ClipboardContent();
		content.putString(dialog.share.getUrl());
		clipboard.setContent(content);
	}

	@Override
	public void handle(Event event) {
		onAction((ActionEvent) event);
	}
}
