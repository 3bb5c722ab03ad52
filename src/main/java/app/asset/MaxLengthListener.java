/*
 * Trims a text field's text to maxLength characters when an observed number changes; the change
 * handler casts the values to Number and ignores notifications whose old and new values are equal.
 */
package app.asset;

import arc.gui.jfx.widget.field.TextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class MaxLengthListener implements ChangeListener {

    final int maxLength;
    final TextField field;

    public MaxLengthListener(TextField field, int maxLength) {
        this.field = field;
        this.maxLength = maxLength;
    }

    public void onChanged(ObservableValue observable, Number oldVal, Number newVal) {
        if (ValueUtil.equal(oldVal, newVal)) {
            return;
        }
        // Example: maxLength 5 and text "abcdefg" leave "abcde".
        if (field.textField.getText().length() >= maxLength) {
            field.textField.setText(field.textField.getText().substring(0, maxLength));
        }
    }

    @Override
    public void changed(ObservableValue observable, Object oldVal, Object newVal) {
        onChanged(observable, (Number) oldVal, (Number) newVal);
    }
}
