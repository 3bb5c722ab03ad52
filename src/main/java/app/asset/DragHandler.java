/*
 * Handles drag events on the table: each event is cast to DragEvent and wrapped in a DragAction,
 * which Log.runTask runs under the label "Dragged".
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

class DragHandler implements EventHandler {

    final DataTable table;

    DragHandler(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public void onDragged(final DragEvent dragevent) {
        Log.runTask("Dragged", new DragAction(this, dragevent));
    }

    public void handle(final Event _ev) {
        onDragged((DragEvent)_ev);
    }
}
