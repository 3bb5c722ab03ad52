/*
 * Handles drop events: each event is cast to DragEvent and wrapped in a DropAction, which
 * Log.runTask runs under the label "Dropped".
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

class DropHandler implements EventHandler {

    final DataTable table;

    DropHandler(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public void onDropped(final DragEvent dragevent) {
        Log.runTask("Dropped", new DropAction(this, dragevent));
    }

    public void handle(final Event _ev) {
        onDropped((DragEvent)_ev);
    }
}
