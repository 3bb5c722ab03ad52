/*
 * Turns a released Enter key on a SuggestField into an ActionEvent fired on that field; handle
 * casts the raw event and delegates to onKeyReleased, and other keys are ignored.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

class EnterKeyHandler implements EventHandler {

    final SuggestField owner;

    EnterKeyHandler(SuggestField owner) {
        this.owner = owner;
    }

    public void onKeyReleased(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            owner.fireEvent(new ActionEvent());
        }
    }

    @Override
    public void handle(Event event) {
        onKeyReleased((KeyEvent) event);
    }
}
