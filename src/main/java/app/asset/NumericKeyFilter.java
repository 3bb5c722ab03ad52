/*
 * Consumes key-typed events on a LongSpinnerField editor unless the character is a digit or an
 * allowed minus sign, so the editor does not receive other characters.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

class NumericKeyFilter implements EventHandler {

    final LongSpinnerField owner;

    NumericKeyFilter(LongSpinnerField owner) {
        this.owner = owner;
    }

    public void filter(KeyEvent keyEvent) {
        if (keyEvent.getCharacter().equals("-")) {
            // A minus is refused when min is at least 0, or when the text already has one or the
            // caret is off the start, unless all text is selected and will be replaced.
            if (owner.min >= 0) {
                keyEvent.consume();
            } else if (!owner.isAllSelected() && (owner.getEditorText().contains("-") || owner.getEditorCaretPosition() != 0)) {
                keyEvent.consume();
            }
            return;
        }
        if ("0123456789".contains(keyEvent.getCharacter())) {
            return;
        }
        keyEvent.consume();
    }

    @Override
    public void handle(Event event) {
        filter((KeyEvent) event);
    }
}
