package app.asset;

import arc.gui.dialog.DialogProperties;

/** A dialog box that is displayed once the upload share has been created.
 *
 */
class ShareCreatedDialog3 implements Runnable {

	final ShareRequest request;
	final UploadShareForm2 owner;

	ShareCreatedDialog3(UploadShareForm2 uploadShareForm2, ShareRequest req) {
		owner = uploadShareForm2;
		request = req;
	}

	@Override
	public void run() {
		// Display a message box with the details of the share and the option to
		// copy the URL to the clipboard.
		String message = "Your upload share link has been created.\n\n";
		// The invitation is read at display time, after accept has set it.
		if (owner.invitation != null) {
			message = "Your upload share link has been created and emailed to '"
			        + owner.invitation.getEmail() + "'.\n\n";
		}

		message += request.getUrl() + "\n";
		javafx.scene.text.Text text = new javafx.scene.text.Text(message);
		text.setFill(javafx.scene.paint.Color.BLACK);

		javafx.scene.text.TextFlow flow = new javafx.scene.text.TextFlow();
		// 360 keeps the text inside the 380-wide dialog.
		flow.setMaxWidth(360);
		flow.getChildren().add(text);

		javafx.scene.control.Button copyButton = new javafx.scene.control.Button();
		copyButton.setText("Copy Link to Clipboard");
		copyButton.setOnAction(new LinkCopyHandler(this));

		javafx.scene.layout.VBox buttonPanel = new javafx.scene.layout.VBox();
		buttonPanel.setAlignment(javafx.geometry.Pos.CENTER);
		buttonPanel.setSpacing(10.0);
		buttonPanel.getChildren().addAll(flow, copyButton);

		DialogProperties props = new DialogProperties(DialogProperties.Type.NONE,
		        "Upload Share Created", buttonPanel);
		props.setOwner(owner.owner);
		props.setDismissText("Close");
		props.setWidth(380);
		props.setHeight(270);
		props.setClosable(true);

		DialogWindow.show(props, new NoOpListener(this));
	}
}
