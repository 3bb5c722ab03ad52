/*
 * Reacts to date picker action events by running a DatePickerValueTask through Log.runTask under a
 * fixed message; the task copies the picked date into the form field.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.DatePicker;

class DatePickerActionHandler2 implements EventHandler<ActionEvent> {

    final DatePicker datePicker;
    final FormField formField;
    final DateTimeFieldFactory factory;

    DatePickerActionHandler2(DateTimeFieldFactory factory, DatePicker datePicker, FormField formField) {
        this.factory = factory;
        this.datePicker = datePicker;
        this.formField = formField;
    }

    @Override
    public void handle(ActionEvent event) {
        onAction(event);
    }

    /**
     * handle delegates here, so the same path runs whether the event comes from JavaFX or from a
     * direct call.
     */
    public void onAction(ActionEvent event) {
        String message = "DatePicker action event";
        Log.runTask(message, new DatePickerValueTask(this));
    }
}
