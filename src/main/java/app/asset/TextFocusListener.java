/*
 * Forwards focus changes of a plain text field to the shared FocusHandler, reporting a gain or a
 * loss for this listener's FormField.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class TextFocusListener implements ChangeListener<Boolean> {

    final FocusHandler focusHandler;
    final FormField formField;
    final TextFieldFormWidgetFactory factory;

    TextFocusListener(TextFieldFormWidgetFactory factory, FocusHandler handler,
                      FormField formField) {

        this.factory = factory;
        this.focusHandler = handler;
        this.formField = formField;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {

        // A notification whose new value equals the old one returns early, so only real
        // transitions reach the handler.
        if (ValueUtil.equal(newValue, oldValue)) {
            return;
        }
        // true means focus was gained and false means it was lost.
        if (newValue) {
            focusHandler.onFocusGained(formField);
        }
        else {
            focusHandler.onFocusLost(formField);
        }
    }
}
