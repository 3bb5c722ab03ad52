/*
 * Keeps a LongSpinnerField's value in step with its editor text: empty text sets the value to
 * null, parseable text is clamped into [min, max] and stored, and text whose parsing throws sets
 * the value to null and goes to onInvalidText.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class LongFieldListener implements ChangeListener {

    final LongSpinnerField owner;

    LongFieldListener(LongSpinnerField owner) {
        this.owner = owner;
    }

    public void onTextChanged(ObservableValue observableValue, String oldText, String newText) {
        if (Strings.isEmpty(newText)) {
            owner.value.setValue(null);
            return;
        }

        long val;
        try {
            val = LongType2.parseLong(newText);
            // The editor text is rewritten to the bound; because this listener watches that same
            // text property, the rewrite runs this method again with an in-range value. Example:
            // max 99 and typed "150" give 99.
            if (val < owner.min) {
                val = owner.min;
                owner.setEditorText(String.valueOf(val));
            }
            else if (val > owner.max) {
                val = owner.max;
                owner.setEditorText(String.valueOf(val));
            }
            owner.value.set(val);
        }
        catch (Throwable ex) {
            owner.value.setValue(null);
            owner.onInvalidText(newText);
        }
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        onTextChanged(observableValue, (String) oldValue, (String) newValue);
    }
}
