/*
 * Commits a NumericFormItem's typed text when its text field loses focus; the JavaFX changed
 * callback forwards to focusChanged, which does the check.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FocusLostListener implements ChangeListener<Boolean> {
    final NumericFormItem owner;

    FocusLostListener(NumericFormItem owner) {
        this.owner = owner;
    }

    public void focusChanged(ObservableValue<? extends Boolean> property, Boolean oldValue, Boolean containsFocus) {
        // containsFocus is the new value of the focused property, so true means focus was just
        // gained.
        if (containsFocus) {
            // User has the focus. Nothing to do.
            return;
        }

        owner.commitValue();
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        focusChanged(observable, oldValue, newValue);
    }
}
