/*
 * Keeps the options pane's enabled state in step with the check box: each click enables or
 * disables the target type box and shows or hides the form area.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;

class CheckBoxActionHandler implements EventHandler {

    final CheckBox checkBox;
    final TranscoderOptionsPane owner;

    CheckBoxActionHandler(TranscoderOptionsPane owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    public void onAction(ActionEvent actionEvent) {
        boolean selected = checkBox.isSelected();
        owner.setEnabled(selected);
    }

    @Override
    public void handle(Event event) {
        // The cast relies on the handler being registered through setOnAction, which only delivers
        // action events.
        onAction((ActionEvent) event);
    }
}
