package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Listener for focus events.
 */
class FocusChangeListener2 implements ChangeListener<Boolean> {

    /** the focus handler **/
    final FocusHandler handler;
    final FormField field;

    /**
     * Constructs the listener
     * 
     * @param handler the focus handler
     * @param field the form field
     */
    FocusChangeListener2(FocusHandler handler, FormField field) {
        this.handler = handler;
        this.field = field;
    }

    /**
     * Receives focus events.
     * 
     * @param observable the observable
     * @param oldValue the old state
     * @param newValue the new state
     */
    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        if (ValueUtil.equal(newValue, oldValue)) {
            return;
        }

        // Unboxing assumes a non-null new value; null would throw NullPointerException.
        if (newValue) {
            handler.onFocusGained(field);
        } else {
            handler.onFocusLost(field);
        }
    }
}
