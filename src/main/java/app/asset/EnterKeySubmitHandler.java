/*
 * Submits a form when Enter is pressed in a text field. bindEnterKey installs the handler on a
 * field, and each Enter press runs a SubmitTask through Log.runTask to fire the form's callback.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.event.EventHandler;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class EnterKeySubmitHandler implements EventHandler<KeyEvent> {

    Form form;

    public EnterKeySubmitHandler(Form form) {
        this.form = form;
    }

    public static void bindEnterKey(TextField entry, EnterKeySubmitHandler handler) {

        // A null handler leaves the field's key handling unchanged.
        if (handler == null) {
            return;
        }
        // setOnKeyPressed replaces any key-pressed handler previously set this way on the field.
        entry.setOnKeyPressed(handler);
    }

    @Override
    public void handle(KeyEvent event) {
        onKeyPressed(event);
    }

    public void onKeyPressed(KeyEvent event) {

        if (event.getCode().equals(KeyCode.ENTER)) {
            String message = "Form submit on enter";
            Log.runTask(message, new SubmitTask(this));
            // The event is consumed only for Enter, so every other key keeps its normal handling.
            event.consume();
        }
    }
}
