package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Pushes the combo box selection into the field.
 */
class ComboActionHandler implements EventHandler {
        /**
         * Called when the combo box selection changes.
         */
        public void handleAction(final ActionEvent ae) {
            // The work runs as a task given to Log.runTask. With nothing selected,
            // selected is null and the task throws.
            Log.runTask("",
                    new Task2() {
                        public void run() {
                            SelectableItem selected = (SelectableItem) widget.comboBox.getSelectionModel().getSelectedItem();
                            // The blank entry carries a null value, which clears the field.
                            RelativeDateValue value = (RelativeDateValue) selected.getValue();
                            widget.getField().setValue(value);
                        }
                    });
        }

        /** 
         * Construct a new action handler for our widget.
         * @param widget The widget we are operating for.
         */
        ComboActionHandler(RelativeDateFieldWidget widget) {
            this.widget = widget;
        }

        final RelativeDateFieldWidget widget;

        @Override
        public void handle(Event t) {
            handleAction((ActionEvent) t);
        }
    }
