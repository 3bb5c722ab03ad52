/*
 * Copies the owning dialog's share URL to the system clipboard as plain text when the copy button
 * fires.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

class CopyLinkHandler2 implements EventHandler<ActionEvent> {
    final ShareLinkDialog dialog;

    CopyLinkHandler2(ShareLinkDialog dialog) {
        this.dialog = dialog;
 }

    @Override
    public void handle(ActionEvent event) {
        final Clipboard clipboard = Clipboard.getSystemClipboard();
        // A fresh ClipboardContent holds only the URL, so setContent replaces whatever the
        // clipboard held before.
        final ClipboardContent content = new ClipboardContent();
        content.putString(dialog.sreq.getUrl());
        clipboard.setContent(content);
 }
}
