/*
 * Notifies a DateTimePicker's listeners when its time field loses focus; gaining focus does
 * nothing.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class TimeFocusListener implements ChangeListener<Boolean> {
    final DateTimePicker picker;
    
    TimeFocusListener(DateTimePicker picker) {
        this.picker = picker;
    }
    
    @Override
    public void changed(ObservableValue<? extends Boolean> changed, Boolean old, Boolean nval) {
        if (!nval) picker.fireChange();
    }
    
}
