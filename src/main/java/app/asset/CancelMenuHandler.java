/*
 * Handles the cancel item of the loading context menu: it marks the owning menu as cancelled,
 * stops its pending timer and hides the menu.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class CancelMenuHandler implements EventHandler {

    final LoadingContextMenu owner;

    CancelMenuHandler(final LoadingContextMenu loadingcontextmenu) {
        super();
        owner = loadingcontextmenu;
    }

    public void onCancel(final ActionEvent actionevent) {
        ContextMenus.showing = false;
        // Once this is set, a later showMenu result hides the menu instead of showing it.
        owner.cancelled = true;
        owner.cancelTimer();
        owner.hideMenu();
    }

    public void handle(final Event event) {
        onCancel((ActionEvent)event);
    }
}
