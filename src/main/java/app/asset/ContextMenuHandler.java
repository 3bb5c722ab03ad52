/*
 * Opens a context menu for the pane's current content, only when the pane's showContextMenu flag
 * is set, by running ContextMenuTask2 under a logged task.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ContextMenuEvent;

class ContextMenuHandler implements EventHandler {

    final ContentPane pane;

    ContextMenuHandler(ContentPane pane) {
        this.pane = pane;
    }

    public void handleContextMenu(final ContextMenuEvent e) {
        if (!pane.showContextMenu) return;
        Log.runTask("Building context menu", new ContextMenuTask2(this, e));
    }

    @Override
    public void handle(Event event) {
        // The cast assumes this handler is only registered for context-menu events.
        this.handleContextMenu((ContextMenuEvent) event);
    }

}
