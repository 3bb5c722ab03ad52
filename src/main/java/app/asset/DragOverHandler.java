/*
 * Event handler that casts each event to DragEvent and passes it straight to the table's
 * handleDragExit, without going through Log.runTask.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

class DragOverHandler implements EventHandler {

    final DataTable table;

    DragOverHandler(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public void onDragOver(final DragEvent dragevent) {
        table.handleDragExit(dragevent);
    }

    public void handle(final Event _ev) {
        onDragOver((DragEvent)_ev);
    }
}
