/*
 * Keeps an IntegerSpinner's value in step with its editor text: empty text sets the value to null,
 * parseable text is clamped into [min, max] and stored, and text whose parsing throws sets the
 * value to null and is passed to the owner's onTextEdited.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class IntFieldListener implements ChangeListener {

    final IntegerSpinner owner;

    IntFieldListener(IntegerSpinner owner) {
        this.owner = owner;
    }

    public void onTextChanged(ObservableValue observableValue, String oldText, String newText) {
        if (Strings.isEmpty(newText)) {
            owner.value.setValue(null);
            return;
        }

        int val;
        try {
            val = IntegerType2.parseInteger(newText);
            // Out-of-range input is replaced by the bound in the editor; for min 1, typed "0"
            // shows 1 and stores 1.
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
            owner.onTextEdited(newText);
        }
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        onTextChanged(observableValue, (String) oldValue, (String) newValue);
    }
}
