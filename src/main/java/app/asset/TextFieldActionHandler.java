/*
 * Commits a NumericFormItem's text when its text field fires an action, such as Enter; handle
 * casts the event to ActionEvent and forwards it to onAction.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class TextFieldActionHandler implements EventHandler {
    final NumericFormItem owner;

    TextFieldActionHandler(NumericFormItem owner) {
        this.owner = owner;
    }

    public void onAction(ActionEvent event) {
        owner.commitValue();
    }

    @Override
    public void handle(Event event) {
        onAction((ActionEvent) event);
    }
}
