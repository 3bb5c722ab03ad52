/*
 * Handles a row's remove button by running RemoveAction2 through Log.runTask; that action cancels
 * the row's task and then removes it from TransferQueue.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class RemoveButtonHandler implements EventHandler {

    final TransferTaskRow owner;

    RemoveButtonHandler(TransferTaskRow owner) {
        this.owner = owner;
    }

    public void onAction(ActionEvent event) {
        Log.runTask("Transfer task GUI - remove button", new RemoveAction2(this));
    }

    @Override
    public void handle(Event event) {
        onAction((ActionEvent) event);
    }
}
