/*
 * Closes a SuggestField's suggestion popup whenever the action it is registered for fires.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class HideOnAction implements EventHandler<ActionEvent> {
    final SuggestField suggestField;
    
    HideOnAction(SuggestField suggestField) {
        this.suggestField = suggestField;
    }
    
    @Override
    public void handle(ActionEvent event) {
            suggestField.popup.hide();
    }
    
}
