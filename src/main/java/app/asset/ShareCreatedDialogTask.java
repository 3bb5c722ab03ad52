/*
 * Builds and shows the "Download Share Created" dialog on the JavaFX thread. It shows the share
 * URL, mentions the invited email if there is one, and has a button that copies the link.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

class ShareCreatedDialogTask implements Runnable {

    final DownloadShareable share;
    final DownloadShareForm3 form;

    ShareCreatedDialogTask(DownloadShareForm3 form, DownloadShareable share) {

        this.form = form;
        this.share = share;
    }

    @Override
    public void run() {

        String message = "Your download share link has been created.\n\n";
        // The invitation is the one read from the form before the share was created.
        if (form.invitation != null) {
            message = "Your download share link has been created and emailed to '"
                    + form.invitation.getEmail() + "'.\n\n";
        }
        message = message + share.getUrl() + "\n";
        Text t = new Text(message);
        t.setFill(Color.BLACK);
        TextFlow f = new TextFlow();
        // The text wraps at 360, inside the 380-wide dialog set below.
        f.setMaxWidth(360);
        f.getChildren().add(t);

        Button b = new Button();
        b.setText("Copy Link to Clipboard");
        // PathCopyHandler gets this task, from which the share URL can be reached.
        b.setOnAction(new PathCopyHandler(this));

        VBox vbox = new VBox();
        vbox.setAlignment(Pos.CENTER);
        vbox.setSpacing(10);

        vbox.getChildren().addAll(f, b);

        // show dialog
        DialogProperties properties = new DialogProperties(DialogProperties.Type.NONE, "Download Share Created",
                vbox);
        // Owned by the form's window, so it stays with the dialog that created the share.
        properties.setOwner(form.window);
        properties.setDismissText("Close");
        properties.setWidth(380);
        properties.setHeight(270);
        properties.setClosable(true);

        // NullBooleanCallback receives the dialog's outcome.
        DialogWindow.show(properties, new NullBooleanCallback(this));

    }
}
