/*
 * Forwards text changes to the field's onTextChanged, skipping notifications whose old and new
 * text are equal by ValueUtil.equal; changed casts the raw values to String first.
 */
package app.asset;

import arc.gui.jfx.widget.field.TextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * TextField change listener.
 */
public class TextChangeListener3 implements ChangeListener {

    final TextField field;

    public TextChangeListener3(TextField field) {
        this.field = field;
    }

    public void onChanged(ObservableValue observable, String oldVal, String newVal) {
        if (ValueUtil.equal(oldVal, newVal)) {
            return;
        }
        field.onTextChanged(observable, oldVal, newVal);
    }

    @Override
    public void changed(ObservableValue observable, Object oldVal, Object newVal) {
        onChanged(observable, (String) oldVal, (String) newVal);
    }
}
