/*
 * Clears the status bar and leaves a single "not connected" text; ConnectionStatusBar queues it
 * via UiThread.runLater.
 */
package app.asset;

import javafx.scene.text.Text;

class DisconnectedStatusTask implements Runnable {

    final ConnectionStatusBar bar;

    DisconnectedStatusTask(ConnectionStatusBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.getChildren().clear();
        bar.getChildren().add(new Text("not connected"));// UI THREAD
    }
}
