/*
 * Close-request handler set by SceneChangeListener. It runs AbortTasksCallback2 through
 * Log.runTask, labelled "Abort FileStatisticsTask", and leaves the event unconsumed.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

class WindowCloseHandler implements EventHandler {
    final SceneChangeListener sceneListener;

    WindowCloseHandler(SceneChangeListener listener) {
        this.sceneListener = listener;
    }

    public void onCloseRequest(WindowEvent event) {
        Log.runTask("Abort FileStatisticsTask", new AbortTasksCallback2(this));
    }

    @Override
    public void handle(Event event) {
        onCloseRequest((WindowEvent) event);
    }
}
