/*
 * Chooses the time picker's editing mode from where the caret sits relative to the first two
 * colons of the editor text, on each input event it is attached to.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TextField;
import javafx.scene.input.InputEvent;

public class CaretModeHandler implements EventHandler {

    final TimePicker picker;

    public CaretModeHandler(TimePicker picker) {
        this.picker = picker;
    }

    public void updateMode(InputEvent event) {
        TextField editor = picker.getEditor();
        String text = editor.getText();
        int pos = editor.getCaretPosition();
        int colon1 = text.indexOf(':');
        int colon2 = text.indexOf(':', colon1 + 1);

        // Example "12:34:56": caret 0–2 gives HOURS, 6–8 gives SECONDS when seconds are shown,
        // anything else MINUTES. Without colons both indexes are -1, so no position selects HOURS.
        if (pos <= colon1) {
            picker.mode.set(TimePicker.Mode.HOURS);
        } else if ((pos > colon2) && picker.withSeconds) {
            picker.mode.set(TimePicker.Mode.SECONDS);
        } else {
            picker.mode.set(TimePicker.Mode.MINUTES);
        }
    }

    public void handle(Event event) {
        updateMode((InputEvent)event);
    }
}
