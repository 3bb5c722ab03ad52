/*
 * Day cell factory installed by DateTimePicker.updateDayCellFactory; each call makes a
 * DisableFutureDateCell, which disables days before today.
 */
package app.asset;

import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.util.Callback;

class DayCellFactory implements Callback<DatePicker, DateCell> {
    
    final DateTimePicker owner;
    
    DayCellFactory(DateTimePicker owner) {
        this.owner = owner;
    }
    
    @Override
    public DateCell call(final DatePicker datePicker) {
        return new DisableFutureDateCell(this);
    }
}
