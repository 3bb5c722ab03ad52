package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Maps the combo selection onto the field. Placeholder and empty entries clear it.
 */
class PickerActionHandler implements EventHandler {

        /**
         * Called when the combo box selection changes.
         */
        public void handleAction(ActionEvent ae) {
            SelectableItem selected = (SelectableItem) widget.comboBox.getSelectionModel().getSelectedItem();
            // NoValuePlaceholder and EmptyOption both clear the field. With nothing selected, the
            // null also reaches selectItem and clears it.
            if (selected instanceof NoValuePlaceholder) {
                widget.selectItem(null);
                return;
            } else if (selected instanceof EmptyOption) {
                widget.selectItem(null);
            } else {
                widget.selectItem(selected);
            }
        }

        /** 
         * Construct a new action handler for our widget.
         * @param widget The widget we are operating for.
         */
        PickerActionHandler(DistinctValueWidget widget) {
            this.widget = widget;
        }

        final DistinctValueWidget widget;

        @Override
        public void handle(Event t) {
            handleAction((ActionEvent) t);
        }
    }
