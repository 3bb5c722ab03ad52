/*
 * Splits a DateTimePicker's preferred width between its date and time pickers.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class PrefWidthListener implements ChangeListener<Number> {
    
    final DateTimePicker picker;
    
    PrefWidthListener(DateTimePicker picker) {
        this.picker = picker;
    }
    
    @Override
    public void changed(ObservableValue<? extends Number> changed, Number old, Number nval) {
        if (nval == null) return;
        double nw = nval.doubleValue();
        if (picker.showTime) {
            // Date gets 55% and time 45%, each less 2.5 for the spacing of 5: a width of 300 gives
            // 162.5 and 132.5.
            picker.datePicker.setPrefWidth(nw * 0.55 - 2.5); //5 sum h gap
            picker.timePicker.setPrefWidth(nw * 0.45 - 2.5);
        } else picker.datePicker.setPrefWidth(nw);
    }
    
}
