/*
 * Mouse handler for the paging control that moves to the last page. Each click creates a
 * GotoLastPageAction, which reads the paging and target fields set here, and runs it through
 * Log.runTask.
 */
package app.asset;

import arc.gui.jfx.widget.paging.PagingControl;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public class GotoLastPageHandler implements EventHandler {

    final PageListener target;
    final PagingControl paging;

    public GotoLastPageHandler(final PagingControl pagingcontrol, final PageListener listener) {
        super();
        paging = pagingcontrol;
        target = listener;
    }

    /**
     * The mouse event is not read; any click starts the same action.
     */
    public void onClick(final MouseEvent mouseevent) {
        Log.runTask("Number goto lasr mouse event", new GotoLastPageAction(this));
    }

    public void handle(final Event event) {
        onClick((MouseEvent)event);
    }
}
