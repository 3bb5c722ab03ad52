/*
 * Action handler for an enumeration combo box: each action event runs a ComboSelectTask for this
 * handler through Log.runTask, and that task can read the field and combo box held here.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;

class EnumerationComboHandler implements EventHandler {

    final FormField field;
    final ComboBox comboBox;

    EnumerationComboHandler(FormField field, ComboBox comboBox) {
        this.field = field;
        this.comboBox = comboBox;
    }

    public void onAction(ActionEvent event) {
        Log.runTask("EnumerationType action event", new ComboSelectTask(this));
    }

    @Override
    public void handle(Event event) {
        onAction((ActionEvent)event);
    }
}
