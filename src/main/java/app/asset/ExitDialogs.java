/*
 * Shows a modal Exit/Cancel confirmation and ends the process when the user picks Exit;
 * installCloseConfirm wires this into a stage's close request through CloseConfirmHandler, which
 * consumes the event when the dialog returns.
 */
package app.asset;

import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Dialogs to confirm exit actions.
 *
 */
public class ExitDialogs {

	public static boolean confirmExit(final Window parent) {
		return showConfirm(parent, "Confirm to exit.");
	}

	public static boolean showConfirm(final Window owner,
					final String message) {
		Alert dialog = new Alert(AlertType.CONFIRMATION, message,
						new ButtonType[] {
							new ButtonType("Exit", ButtonData.YES),
							ButtonType.CANCEL});

		dialog.initModality(Modality.APPLICATION_MODAL);
		dialog.initOwner(owner);
		dialog.showAndWait();
		ButtonType result = dialog.getResult();
		// Only the YES-data Exit button ends the JVM with status 0; Cancel falls through, so
		// whenever this method returns, it returns false.
		if (result.getButtonData().equals(ButtonData.YES)) {
			System.exit(0);
		}
		return false;

	}

	public static void installCloseConfirm(Stage window) {
		installCloseConfirm(window, "Confirm to exit.");
	}

	public static void installCloseConfirm(Stage window,
					final String confirmMessage) {
		window.setOnCloseRequest(new CloseConfirmHandler(window));
	}
}
