package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Receives the text field's action event, fired when Enter is pressed, and submits the typed text
 * through the widget.
 */
class StringFieldActionHandler implements EventHandler {

        /**
         * Registered in the textField.
         */
        public void handleAction(ActionEvent ae) {
            widget.submitValue();
        }

        /** 
         * Construct a new action handler for our widget.
         * @param widget The widget we are operating for.
         */
        StringFieldActionHandler(StringSearchWidget widget) {
            this.widget = widget;
        }

        final StringSearchWidget widget;

        @Override
        public void handle(Event t) {
            handleAction((ActionEvent) t);
        }
    }
