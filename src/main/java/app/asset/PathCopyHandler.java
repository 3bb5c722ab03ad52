/*
 * Button handler for ShareCreatedDialogTask that copies the share's URL to the system clipboard as
 * a string.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

class PathCopyHandler implements EventHandler {
    final ShareCreatedDialogTask owner;

    PathCopyHandler(ShareCreatedDialogTask task) {
        this.owner = task;
    }

    @Override
    public void handle(Event e) {
        // The cast requires an ActionEvent, as a Button's onAction handler supplies.
        copyToClipboard((ActionEvent)e);
    }

    public void copyToClipboard(ActionEvent ev) {
        final Clipboard clipboard = Clipboard.getSystemClipboard();
        final ClipboardContent content = new ClipboardContent();
        content.putString(owner.share.getUrl());
        // Setting the content replaces the clipboard's previous contents.
        clipboard.setContent(content);
    }
}
