/*
 * Key-typed filter for LongSpinner's editor: blocks characters ruled out by the spinner's bounds,
 * length limit or InputFilter, then always schedules a commit so the value is re-parsed from the
 * text.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

class SpinnerKeyFilter implements EventHandler {

    final InputFilter filter;

    final LongSpinner spinner;

    SpinnerKeyFilter(LongSpinner spinner, InputFilter filter) {
        this.spinner = spinner;
        this.filter = filter;
    }

    public void handleKey(KeyEvent event) {
        final String character = event.getCharacter();

        if (!Strings.isEmpty(character)) {
            char ch = character.charAt(0);

            // A minus sign is refused only when the minimum is 0 or more, and it skips the length
            // and filter checks.
            if (ch == '-') {
                if (spinner.minValue >= 0) {
                    event.consume();
                }
            } else {
                String text = spinner.editor.getText();

                // This check consumes without returning; a null filter leaves only the length
                // check.
                if ((spinner.maxLength > 0) && (text.length() >= spinner.maxLength)) {
                    event.consume();
                }
                if (filter != null) {
                    if (!filter.accepts(text, ch)) {
                        event.consume();
                    }
                }
            }
        }
        // Runs even for consumed keys and empty characters.
        spinner.scheduleCommit();
    }

    public void handle(Event event) {
        handleKey((KeyEvent)event);
    }
}
