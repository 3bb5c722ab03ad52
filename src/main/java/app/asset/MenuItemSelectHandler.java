/*
 * Puts a chosen suggestion's text into a SuggestField, closes its popup and fires an ActionEvent
 * on the field.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class MenuItemSelectHandler implements EventHandler<ActionEvent> {
    final SuggestField suggestField;
    final String text;
    
    MenuItemSelectHandler(SuggestField suggestField, String text) {
        this.suggestField = suggestField;
        this.text = text;
    }
    
    @Override
    public void handle(ActionEvent event) {
        // The flag is true only while the text is set and the popup hidden, so it is already false
        // when the ActionEvent fires.
        suggestField.suppressSearch = true;
        suggestField.setText(text);
        suggestField.popup.hide();
        suggestField.suppressSearch = false;
        suggestField.fireEvent(new ActionEvent());
    }
    
}
