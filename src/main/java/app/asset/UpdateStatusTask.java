/*
 * Rebuilds the status bar text from the session's user, host, port and encryption state. When the
 * server version is unsupported, it adds a warning note to the text and shows a modal alert.
 * ConnectionStatusBar queues it through UiThread.runLater.
 */
package app.asset;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.text.Text;
import javafx.stage.Modality;

class UpdateStatusTask implements Runnable {

    final ConnectionStatusBar bar;

    UpdateStatusTask(ConnectionStatusBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {

        // No need for invoke on UI thread here - parent already does
        final String userName = SessionManager.getUserName();
        final String host = SessionManager.getServerHost();
        final String port = String.valueOf(SessionManager.getServerPort());
        final Boolean https = SessionManager.isServerHttps();
        // A null https flag gives empty status text, so user "u", host "h", port 8443 and https
        // true yield "u - h:8443 ENCRYPTED".
        final String encryptionStatus = https == null ? "" : (https ? "ENCRYPTED" : "NOT ENCRYPTED");
        String text = userName + " - " + host + ":" + port + " " + encryptionStatus;
        // For an unsupported version, showAndWait blocks until the user dismisses the alert, so
        // the bar changes only after that.
        if (!ServerVersion.isSupported(SessionManager.getServerVersion())) {
            text += " [INCOMPATIBLE SERVER VERSION " + SessionManager.getServerVersion()
                    + " - REQUIRE " + ServerVersion.getVersion() + " or later]";
            // show an alert to inform user the server version is incompatible
            Alert alert = new Alert(Alert.AlertType.WARNING,
                    "You are connected to an incompatible server version "
                            + SessionManager.getServerVersion() + " - version "
                            + ServerVersion.getVersion()
                            + " or later is required. Some things may not work correctly.",
                    ButtonType.OK);
            // Application-modal, so input to the application's other windows is blocked while the
            // alert is open.
            alert.initModality(Modality.APPLICATION_MODAL);
            alert.showAndWait();
        }

        // Clearing first leaves exactly one text node in the bar.
        bar.getChildren().clear();
        bar.getChildren().add(new Text(text));// UI THREAD
    }
}
