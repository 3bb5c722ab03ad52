/*
 * Copies the created share's URL to the system clipboard when the dialog's button is pressed.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

class CopyLinkHandler implements EventHandler {
    final ShareCreatedDialog dialog;

    CopyLinkHandler(ShareCreatedDialog dialog) {
      this.dialog = dialog;
    }

    public void copyLink(ActionEvent event) {
      Clipboard systemClipboard = Clipboard.getSystemClipboard();
      ClipboardContent content = new ClipboardContent();
      content.putString(dialog.shareInfo.getUrl());
      // Setting new content replaces whatever the clipboard held before.
      systemClipboard.setContent(content);
    }

    @Override
    public void handle(Event event) {
      copyLink((ActionEvent) event);
    }
  }
