/*
 * Shows the URL of a newly created download share in a dialog owned by the form's window, with a
 * button that copies the link to the clipboard through CopyLinkHandler3. When the form has an
 * invitation, the message also names the email address it was sent to.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

class ShareCreatedDialog2 implements Runnable {
	final DownloadShareable share;
	final DownloadShareForm2 owner;

	ShareCreatedDialog2(DownloadShareForm2 owner, DownloadShareable share) {
		this.owner = owner;
		this.share = share;
	}

	@Override
	public void run() {
		String text;

		text = "Your download share link has been created.\n\n";
		// The invitation case replaces the default message rather than adding to it, so the URL
		// follows exactly one of the two texts.
		if (owner.invitation != null) {
			text = "Your download share link has been created and emailed to '" + owner.invitation.getEmail() + "'.\n\n";
		}
		text += share.getUrl() + "\n";
		Text share2 = new Text(text);
		share2.setFill(Color.BLACK);
		TextFlow textFlow = new TextFlow();
		// A maximum width of 360 wraps long URLs inside the 380-wide dialog.
		textFlow.setMaxWidth(360);
		textFlow.getChildren().add(share2);
		Button clipboard = new Button();
		clipboard.setText("Copy Link to Clipboard");
		clipboard.setOnAction(new CopyLinkHandler3(this));

		VBox box = new VBox();
		box.setAlignment(Pos.CENTER);
		box.setSpacing(10);
		box.getChildren().addAll(textFlow, clipboard);
		DialogProperties dialogProperties = new DialogProperties(DialogProperties.Type.NONE, "Download Share Created", box);
		dialogProperties.setOwner(owner.window);
		dialogProperties.setDismissText("Close");
		dialogProperties.setWidth(380);
		dialogProperties.setHeight(270);
		dialogProperties.setClosable(true);
		// Closing needs no follow-up, hence the no-op callback.
		DialogWindow.show(dialogProperties, new NoOpCloseCallback(this));
	}
}
