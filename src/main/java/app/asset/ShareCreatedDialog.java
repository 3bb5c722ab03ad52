/*
 * Shows the new share's URL in a closable dialog owned by the share form's window, with a button
 * that copies the link. The message names the invited email when there is one. Closing the dialog
 * reports to NoOpBooleanCallback, which ignores the result.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;

import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

class ShareCreatedDialog implements Runnable {
    final DownloadShareable shareInfo;
    final DownloadShareForm shareCallback;

    ShareCreatedDialog(DownloadShareForm shareForm, DownloadShareable shareable) {
      this.shareCallback = shareForm;
      this.shareInfo = shareable;
    }

    @Override
    public void run() {
      String s = (
          "Your download share link has been created.\n\n");
      // With an invitation the message names the email the link was sent to; without one it only
      // reports that the link was created.
      if (shareCallback.invitation != null) {
        s = (
            "Your download share link has been created and emailed to '"
            + shareCallback.invitation.getEmail()
            + "'.\n\n");
      }
      // The URL always follows the message, for example the creation notice and a blank line, then
      // the URL and a newline.
      String message = s + shareInfo.getUrl() + '\n';
      Text text = new Text(message);
      text.setFill(Color.BLACK);
      TextFlow flow = new TextFlow();
      // Wraps the text at 360 pixels so it fits inside the 380-wide dialog.
      flow.setMaxWidth(360d);
      ((List<Text>)(List)flow.getChildren()).add(text);
      Button button = new Button();
      button.setText("Copy Link to Clipboard");
      button.setOnAction(
          new CopyLinkHandler(this));
      VBox box = new VBox();
      box.setAlignment(Pos.CENTER);
      box.setSpacing(10d);
      box.getChildren().addAll(flow, button);
      DialogProperties properties = new DialogProperties(
          DialogProperties.Type.NONE,
          "Download Share Created",
          box);
      properties.setOwner(shareCallback.window);
      properties.setDismissText("Close");
      properties.setWidth(380);
      properties.setHeight(270);
      properties.setClosable(true);
      DialogWindow.show(properties, new NoOpBooleanCallback(this));
    }
  }
