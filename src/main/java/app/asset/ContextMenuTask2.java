/*
 * Builds the context menu for the pane's current key: asks that key's type handler for actions in
 * the pane's window, then opens the menu when the actions future completes.
 */
package app.asset;

import javafx.scene.input.ContextMenuEvent;
import javafx.stage.Window;

class ContextMenuTask2 implements Task2 {

    final ContextMenuEvent e;

    final ContextMenuHandler handler;

    ContextMenuTask2(ContextMenuHandler handler, ContextMenuEvent e) {
        this.handler = handler;
        this.e = e;
    }

    @Override
    public void run() {
        TypeHandler panel = handler.pane.findContentFactory(handler.pane.currentKey);
        Window w = handler.pane.getScene().getWindow();
        Future r = panel.createActions(w, handler.pane.currentKey, null,
                handler.pane.debugMenu);
        // A null future means the handler offers no actions, so no menu is shown.
        if (r == null) return;
        r.addListener(ContextMenus.createContextMenu(w, e));
    }

}
