/*
 * Calendar cell that disables empty cells and every day before today, leaving today and later days
 * selectable.
 */
package app.asset;

import java.time.LocalDate;

import javafx.scene.control.DateCell;

class DisableFutureDateCell extends DateCell {
    
    final DayCellFactory factory;
    
    DisableFutureDateCell(DayCellFactory factory) {
        this.factory = factory;
    }
    
    @Override
    public void updateItem(LocalDate date, boolean empty) {
        super.updateItem(date, empty);
        setDisable(empty || date.isBefore(LocalDate.now()));
    }
}
