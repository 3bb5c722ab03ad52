/*
 * Builds and shows the dialog that announces a new upload share link. It shows a message with the
 * URL, plus a button that copies the URL through CopyLinkHandler2. A NoopCallback receives the
 * close result.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

class ShareLinkDialog implements Runnable {
    final ShareRequest sreq;

    final UploadShareForm form;

    ShareLinkDialog(UploadShareForm uploadShareForm, ShareRequest sreq) {
        this.form = uploadShareForm;
        this.sreq = sreq;
    }

    @Override
    public void run() {
        String text1 = "Your upload share link has been created.\n\n";
        // With an invitation, the message also names the email address the link was sent to.
        if (form.invitation != null) {
            text1 = "Your upload share link has been created and emailed to '" + form.invitation.getEmail() + "'.\n\n";
        }
        // For example, without an invitation the text is the creation line, a blank line, then the
        // URL and a newline.
        text1 = text1 + sreq.getUrl() + "\n";


        Text text = new Text(text1);
        text.setFill(Color.BLACK);
        TextFlow textf = new TextFlow();
        // The 360 width keeps the text inside the 380 wide dialog set below.
        textf.setMaxWidth(360);
        textf.getChildren().add(text);

        Button bu = new Button();
        bu.setText("Copy Link to Clipboard");
        bu.setOnAction(new CopyLinkHandler2(this));

        VBox vb = new VBox();
        vb.setAlignment(Pos.CENTER);
        vb.setSpacing(10);
        vb.getChildren().addAll(textf, bu);

        DialogProperties dp = new DialogProperties(DialogProperties.Type.NONE,
                "Upload Share Created", vb);
        dp.setOwner(form.window);
        dp.setDismissText("Close");
        dp.setWidth(380);
        dp.setHeight(270);
        dp.setClosable(true);

        DialogWindow.show(dp, new NoopCallback(this));
    }
}
