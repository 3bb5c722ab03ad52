package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Submits the typed text of a string search widget when its text field loses the focus.
 */
class StringFocusListener implements ChangeListener<Boolean> {

    final StringSearchWidget widget;

    StringFocusListener(StringSearchWidget widget) {
        this.widget = widget;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        // Gaining the focus submits nothing.
        if (Boolean.TRUE.equals(newValue)) {
            return;
        }
        // Reached on losing the focus and also on a null new value. It submits whatever the field
        // holds then.
        widget.submitValue();
    }
}
