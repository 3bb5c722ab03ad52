/*
 * Handles a commit of a DateTimePicker's date field, keeping the time field in step before
 * notifying listeners.
 */
package app.asset;

import java.time.LocalTime;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class DateActionHandler implements EventHandler<ActionEvent> {

    final DateTimePicker picker;
    
    DateActionHandler(DateTimePicker picker) {
        this.picker = picker;
    }
    
    @Override
    public void handle(ActionEvent event) {
        //clear the time editor if date is removed
        if (picker.showTime) {
            // Checks the editor's text, not the picker's value, so clearing the typed date also
            // clears the time.
            if (Strings.isBlank(picker.datePicker.getEditor().getText())) picker.timePicker.getEditor().clear();
            else { //add end of day if undefined
                // A date with no time gets 23:59, the last minute of that day.
                if (picker.timePicker.getValue() == null) picker.timePicker.setTime(LocalTime.of(23,59));
            }
        }
            picker.fireChange();
    }
    
}
