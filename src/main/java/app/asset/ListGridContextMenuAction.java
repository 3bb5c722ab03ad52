/*
 * Builds the context menu for the first selected value. The supplier creates the actions for list
 * element 0, and a menu created at the event's position in the table's window listens for that
 * result.
 */
package app.asset;

import java.util.List;

import javafx.scene.input.ContextMenuEvent;

class ListGridContextMenuAction implements Task2 {

    final List list;
    final ContextMenuEvent event;
    final ListGridContextMenuHandler handler;

    ListGridContextMenuAction(final ListGridContextMenuHandler listgridcontextmenuhandler, final List list, final ContextMenuEvent contextmenuevent) {
        super();
        handler = listgridcontextmenuhandler;
        this.list = list;
        event = contextmenuevent;
    }

    @Override
    public void run() {
        // The list must not be empty; the handler checks this before creating the action.
        handler.supplier.createActions(list.get(0)).addListener(ContextMenus.createContextMenu(handler.table.getScene().getWindow(), event));
    }
}
