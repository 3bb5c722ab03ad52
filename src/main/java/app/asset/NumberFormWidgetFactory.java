/*
 * Builds an integer spinner for a form field, bounded by the IntegerType minimum and maximum and
 * seeded with the field's value. Spinner changes reach the form through IntegerValueListener, and
 * form events reach the spinner through IntegerFormItemBinding. Focus changes go to the
 * FocusHandler, and the Enter handler goes to setOnValueChanged.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.layout.Region;

public class NumberFormWidgetFactory implements WidgetFactory {

    @Override
    public Region create(Form form, FormField formField,
                         FocusHandler focusHandler, EnterKeySubmitHandler enterSubmitHandler) {

        IntegerSpinner widget = createField(formField);
        if (focusHandler != null) {
            widget.focusedProperty().addListener(new NumberFocusListener(this, focusHandler, formField));
        }
        FormBorders.addSolidBorder(widget);

        DataType dataType = formField.getDataType();
        IntegerType itype = (IntegerType) dataType.getValueType();
        widget.setEnabled(formField.isEnabled());
        widget.setVisible(formField.isVisible());

        Object value = formField.getValue();
        // A Number value is cut to an int, so 3.9 becomes 3; any other value is handed over as the
        // field's string value.
        if (value != null) {
            if (value instanceof Number) {
                widget.setValue(((Number) value).intValue());
            }
            else {
                widget.setTextValue(formField.getStringValue());
            }
        }

        // The value listener is added after the spinner is seeded, so the starting value is not
        // reported back to the form as a change.
        widget.valueProperty().addListener(new IntegerValueListener(this, formField));
        form.configureItem(formField, new IntegerFormItemBinding(this, widget));
        widget.setOnValueChanged(enterSubmitHandler);

        return widget;
    }

    /**
     * Creates the spinner with its starting number and range; create later sets the same value
     * again on the finished widget.
     */
    private static IntegerSpinner createField(FormField formField) {

        DataType dataType = formField.getDataType();
        IntegerType itype = (IntegerType) dataType.getValueType();

        Object value = formField.getValue();
        Integer number = null;

        if (value != null) {
            if (value instanceof Number) {
                number = ((Number) value).intValue();
            }
            else {
                // Integer.decode reads decimal, 0x or # hex, and leading-zero octal, so "0x10"
                // gives 16 and "010" gives 8; text it cannot read throws NumberFormatException out
                // of create.
                number = Integer.decode(value.toString());
            }
        }
        int min = itype.getMinimum();
        int max = itype.getMaximum();

        return new IntegerFieldWithError(number, min, max, formField);
    }
}
