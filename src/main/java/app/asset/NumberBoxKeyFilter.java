/*
 * Key-typed filter for a NumberBox: checks the typed character against the digit limit and an
 * InputFilter, and notifies the box's listener when the filter accepts it.
 */
package app.asset;

import arc.gui.jfx.widget.input.NumberBox;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

public class NumberBoxKeyFilter implements EventHandler {

    final InputFilter filter;

    final NumberBox box;

    public NumberBoxKeyFilter(NumberBox box, InputFilter filter) {
        this.box = box;
        this.filter = filter;
    }

    public void handleKey(KeyEvent event) {
        final String character = event.getCharacter();

        // Events with no character are let through untouched.
        if (Strings.isEmpty(character)) {
            return;
        }

        final char ch = character.charAt(0);
        final String text = box.getText();

        // A maxDigits of 0 or less disables this check. It consumes without returning, so the
        // filter check and notifyListener still run.
        if ((box.maxDigits > 0) && (text.length() >= box.maxDigits)) {
            event.consume();
        }
        if (!filter.accepts(text, ch)) {
            event.consume();
            return;
        }
        box.notifyListener();
    }

    public void handle(Event event) {
        handleKey((KeyEvent)event);
    }
}
