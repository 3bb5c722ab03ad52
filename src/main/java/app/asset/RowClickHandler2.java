package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Table click handler that is active only while a click listener is set.
 */
class RowClickHandler2 implements EventHandler {

    final DataTable table;

    RowClickHandler2(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public void onRowClicked(final MouseEvent mouseevent) {
        if(table.clickListener == null)
            return;
        Log.runTask("ListGrid row clicked", new RowClickAction(this));
    }

    public void handle(final Event _ev) {
        onRowClicked((MouseEvent)_ev);
    }
}
