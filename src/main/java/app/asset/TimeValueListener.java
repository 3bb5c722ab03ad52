/*
 * Notifies a DateTimePicker's listeners on every change of the time field's value, including a
 * change to null.
 */
package app.asset;

import java.time.LocalTime;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class TimeValueListener implements ChangeListener<LocalTime> {
    final DateTimePicker picker;
    
    TimeValueListener(DateTimePicker picker) {
        this.picker = picker;
    }
    
    @Override
    public void changed(ObservableValue<? extends LocalTime> changed, LocalTime old, LocalTime nval) {
        picker.fireChange();
    }
    
}
