/*
 * Context-menu handler for the table: it reads the selected values and, if there are any, runs a
 * ListGridContextMenuAction through Log.runTask to build the menu for them.
 */
package app.asset;

import java.util.List;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ContextMenuEvent;

class ListGridContextMenuHandler implements EventHandler {

    final ValueSupplier supplier;
    final DataTable table;

    ListGridContextMenuHandler(final DataTable listgrid, final ValueSupplier valuesupplier) {
        super();
        table = listgrid;
        supplier = valuesupplier;
    }

    public void onContextMenu(final ContextMenuEvent contextmenuevent) {
        final List list = table.getSelectedValues();
        // A null or empty selection builds no menu, which also keeps the action's list.get(0) from
        // failing.
        if(CollectionUtils.isNullOrEmpty(list))
            return;
        Log.runTask("List grid show menu", new ListGridContextMenuAction(this, list, contextmenuevent));
    }

    public void handle(final Event _ev) {
        onContextMenu((ContextMenuEvent)_ev);
    }
}
