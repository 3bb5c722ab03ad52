/*
 * A spinner over Long values bounded by minValue and maxValue. Its editor is right-aligned, and
 * every typed key passes through SpinnerKeyFilter. Arrow steps and typing both end in
 * scheduleCommit. That later runs SpinnerUpdater, which parses the editor text into the value
 * factory and notifies the listener.
 */
package app.asset;

import javafx.geometry.Pos;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextField;

public class LongSpinner extends Spinner implements Changeable {

    /**
     * Maximum editor length checked by SpinnerKeyFilter; 0, the default, means no limit.
     */
    int maxLength;

    ValueChangeListener2 listener;

    SpinnerValueFactory valueFactory;

    TextField editor;

    long minValue;

    long maxValue;

    public LongSpinner(Long value, NumberFilter filter, long min, long max) {
        minValue = min;
        maxValue = max;
        valueFactory = new LongSpinnerValueFactory(this);
        setValueFactory(valueFactory);
        setEditable(true);

        if (value != null) {
            valueFactory.setValue(value.longValue());
        }
        editor = getEditor();
        editor.setAlignment(Pos.CENTER_RIGHT);

        installKeyFilter(filter);
    }

    protected void installKeyFilter(InputFilter filter) {
        editor.setOnKeyTyped(new SpinnerKeyFilter(this, filter));
    }

    /**
     * Does not commit at once; SpinnerUpdater runs later through UiThread.invokeLater with a delay
     * argument of 100.
     */
    void scheduleCommit() {
        UiThread.invokeLater(new SpinnerUpdater(this), 100);
    }

    public String getText() {
        return editor.getText();
    }

    public Integer getIntValue() {
        String text = getText();

        // Blank text gives null; text that is not an integer makes parseInt throw
        // NumberFormatException.
        if (Strings.isBlank(text)) {
            return null;
        }
        return Integer.parseInt(text);
    }

    public Long getLongValue() {
        String text = getText();

        if (Strings.isBlank(text)) {
            return null;
        }
        return Long.parseLong(text);
    }

    public void setDoubleValue(double value) {
        // Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2.
        final long num = Math.round(value);
        valueFactory.setValue(num);
    }

    public void setTextValue(String text) {
        // Null clears the value; otherwise the text must parse as a long.
        valueFactory.setValue(text == null ? null : Long.parseLong(text));
    }

    public void setListener(ValueChangeListener2 listener) {
        this.listener = listener;
    }

    public void selectAll() {
        editor.selectAll();
    }
}
