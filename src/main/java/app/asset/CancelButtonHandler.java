/*
 * Handles a row's cancel button by running a CancelAction through Log.runTask under a descriptive
 * label; that action cancels the row's transfer task.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class CancelButtonHandler implements EventHandler {

    final TransferTaskRow owner;

    CancelButtonHandler(TransferTaskRow owner) {
        this.owner = owner;
    }

    public void onAction(ActionEvent event) {
        Log.runTask("Transfer task GUI - cancel button", new CancelAction(this));
    }

    @Override
    public void handle(Event event) {
        onAction((ActionEvent) event);
    }
}
