/*
 * Notifies a DateTimePicker's listeners on every change of the date field's value, including a
 * change to null.
 */
package app.asset;

import java.time.LocalDate;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class DatePickerListener implements ChangeListener<LocalDate> {
    final DateTimePicker picker;
    
    DatePickerListener(DateTimePicker picker) {
        this.picker = picker;
    }
    
    @Override
    public void changed(ObservableValue<? extends LocalDate> changed, LocalDate old, LocalDate nval) {
        picker.fireChange();
    }
    
}
