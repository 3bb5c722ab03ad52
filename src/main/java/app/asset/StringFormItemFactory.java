package app.asset;

import arc.gui.form.Form;
import arc.gui.jfx.form.item.TextTypeFormItem;
import arc.gui.jfx.widget.field.TextField;
import arc.mf.dtype.StringType;

import javafx.scene.layout.Region;

/**
 * Factory for creating nodes suitable for presenting an 
 * editable String value in a forms editor.
 */
public class StringFormItemFactory implements WidgetFactory {

    /**
     * Creates a widget suitable for presenting an editable 
     * String value in a form.
     * 
     * @param parent    the parent object, usually a form.
     * @param field     the form field.
     * @param focus     the focus handler
     * @param listener  the key handler's listener
     * @return the field
     */
    @Override
    public Region create(Form parent, FormField field, FocusHandler focus, EnterKeySubmitHandler listener) {
        // The cast assumes the field's data type is a StringType; any other type throws
        // ClassCastException here.
        StringType type = (StringType) field.getDataType().getValueType();

        // Unlimited-line types take priority over the line count and always get a multi-line item
        // with a fixed height of 60.
        if (type.isUnlimitedLines()) {
            return TextTypeFormItem.create(parent, field, focus,
                    type.getMinLength(), type.getMaxLength(), 60);
        }

        if (type.getLines() == 1) {
            return createTextField(parent, field, focus, listener);
        } else {
            // Multi-line height scales with the line count, so 3 lines give 20 * 3 = 60.
            return TextTypeFormItem.create(parent, field, focus,
                    type.getMinLength(), type.getMaxLength(), 
                    20 * type.getLines());
        }
    }

    /**
     * Creates a single line text field with the given properties.
     *
     * @param parent    the parent object, usually a form
     * @param field     the form field
     * @param focus     a focus handler, or null
     * @param listener  the key handler listener
     * @return the field
     */
    protected static Region createTextField(Form parent, FormField field, FocusHandler focus, EnterKeySubmitHandler listener) {
        // Builds a single-line field, wiring key handling, border, focus, value, width, length
        // limit, case and form bindings in that order.
        TextField textField = new TextField();
        textField.addKeyHandler(listener);

        FormBorders.addSolidBorder(textField);

        // Focus is optional; a null handler means no focus listener is attached.
        if (focus != null) {
            textField.focusedProperty().addListener(new FocusChangeListener2(focus, field));
        }

        textField.setEditableFlag(field.isEditable());
        textField.visibleProperty().set(field.isVisible());

        // A null value leaves the field empty; a non-String value would fail the cast.
        if (field.getValue() != null) {
            textField.setValue(((String)field.getValue()).toString());
        }

        StringType type = (StringType) field.getDataType().getValueType();
        int width = type.getDisplayLength();

        // A display length of 0 means unspecified and falls back to 20 characters, which gives 140
        // pixels below.
        if (width == 0) {
            width = 20;
        }

        FieldOptions options = field.getOptions();
        if (options != null && options.getFirst() != null) {
            // The field options are available.  Check to see if custom layout sizes have been specified.
            Scaler sc = options.getFirst();
            // Scaler options replace the character-based width entirely, so the display length is
            // ignored when they are present.
            if (sc instanceof FactorScaler) {
                // A factor scaler is applied to an unbounded width.
                textField.setPrefWidth(sc.apply(Double.POSITIVE_INFINITY));
            } else {
                // Otherwise the scaler is applied to a unit width.
                textField.setPrefWidth((int) sc.apply(1.0d));
            }
        } else {
            // Options weren't specified, go with the datatype default of
            // 7 pixels per character.
            textField.setPrefWidth(width * 7);
        }

        // Restrict the maximum length of the field to match the datatype.
        int maxlength = type.getMaxLength();

        // Integer.MAX_VALUE means no limit, so no maximum length is set on the field.
        if (maxlength < Integer.MAX_VALUE) {
            textField.setMaxLength(maxlength);
        }

        // Set the case restriction
        switch (type.getCaseType()) {
            case LOWER -> textField.setCase(TextField.Case.LOWER);
            case MIXED -> textField.setCase(TextField.Case.MIXED);
            case TITLE -> textField.setCase(TextField.Case.TITLE);
            case UPPER -> textField.setCase(TextField.Case.UPPER);
        }

        // Install bindings on the parent form
        parent.configureItem(field, new TextFieldPropertyBinding(textField));

        // Listen for user interaction
        textField.addChangeListener(new StringTextListener(field));

        return textField;
    }
}
