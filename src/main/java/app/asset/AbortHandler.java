/*
 * Passes the abort button's action to the monitor dialog. The dialog either closes at once when
 * the task is finished or asks the user to confirm.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class AbortHandler implements EventHandler {
    final TaskMonitorDialog dialog;

    AbortHandler(TaskMonitorDialog dialog) {
        this.dialog = dialog;
    }

    public void onAbort(ActionEvent event) {
        this.dialog.onAbortRequested();
    }

    @Override
    public void handle(Event event) {
        onAbort((ActionEvent)event);
    }
}
