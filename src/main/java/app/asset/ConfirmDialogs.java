package app.asset;

import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.stage.Modality;
import javafx.stage.Window;

public class ConfirmDialogs {

	/**
	 * Closing dialog 'are you sure?'. Exits the application when confirmed.
	 * 
	 * @param window owner of the dialog
	 * @return false when the application was not closed
	 */
	public static boolean confirmQuit(Window window) {

		Alert alert = new Alert(AlertType.CONFIRMATION, "Close and quit?", ButtonType.YES, ButtonType.NO);

		alert.initModality(Modality.WINDOW_MODAL);
		alert.initOwner(window);
		alert.showAndWait();

		// Any answer other than YES, including closing the dialog, keeps the application running.
		if (alert.getResult() == ButtonType.YES) {
			System.exit(0);
		}

		// Returns only when the user did not quit.
		return false;
	}

	public static void confirmLogout(Window window, LogoutListener listener) {

		// Without a listener no dialog is shown.
		if (listener == null)
			return;

		Alert alert = new Alert(AlertType.CONFIRMATION, "Logout?", ButtonType.YES, ButtonType.NO);
		alert.initModality(Modality.WINDOW_MODAL);
		alert.initOwner(window);
		alert.showAndWait();

		boolean result = alert.getResult() == ButtonType.YES;

		if (result) {
			// The server logout is started before the listener resets the UI.
			Log.runTask("Logging off", new LogoutTask());
		}

		listener.onConfirmed(result);
	}
}
