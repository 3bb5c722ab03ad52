/*
 * Handles a row's error button: on action it opens an error dialog titled "Transferring content"
 * that shows the throwable captured when the button was created.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class ErrorButtonHandler implements EventHandler {

    final Throwable error;
    final TransferTaskRow owner;

    ErrorButtonHandler(TransferTaskRow owner, Throwable t) {
        this.owner = owner;
        this.error = t;
    }

    public void onAction(ActionEvent event) {
        ErrorDialog.show("Transferring content", error);
    }

    @Override
    public void handle(Event event) {
        onAction((ActionEvent) event);
    }
}
