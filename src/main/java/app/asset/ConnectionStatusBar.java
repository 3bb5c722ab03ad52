/*
 * A horizontal bar that shows connection state; it starts in the disconnected display and
 * registers ConnectionListener2, so session events replace its text through tasks run via
 * UiThread.runLater.
 */
package app.asset;

import javafx.geometry.Insets;
import javafx.scene.layout.HBox;

public class ConnectionStatusBar extends HBox {
	
	public ConnectionStatusBar() {
		super(3);
        setPadding(new Insets(0, 0, 0, 3));
        showDisconnected();
        
        SessionManager.addListener(new ConnectionListener2(this));
	}
	
    void refreshOnConnect() {
        UiThread.runLater(new UpdateStatusTask(this));
    }

    void showDisconnected() {
        UiThread.runLater(new DisconnectedStatusTask(this));
    }
	
}
