/*
 * Handles a row's start button by running a StartAction through Log.runTask under a descriptive
 * label, which starts the row's transfer task.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class StartButtonHandler implements EventHandler {

    final TransferTaskRow owner;

    StartButtonHandler(TransferTaskRow owner) {
        this.owner = owner;
    }

    public void onAction(ActionEvent event) {
        Log.runTask("Transfer task GUI - start button", new StartAction(this));
    }

    @Override
    public void handle(Event event) {
        onAction((ActionEvent) event);
    }
}
