/*
 * Applies form item events to a plain text field. Property events set its visibility, editability
 * and focus and can select its text, and value events copy the item's string value into the text.
 */
package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.control.TextField;

class TextFieldFormListener implements FormItemListener {

    final TextField textField;
    final TextFieldFormWidgetFactory factory;

    TextFieldFormListener(TextFieldFormWidgetFactory factory, TextField text) {
        this.factory = factory;
        textField = text;
    }

    @Override
    public void onPropertyChanged(FormItem formItem, FormItem.Property prop) {
        // VISIBILITY follows isVisible and ENABLED follows isEnabled; FOCUS is only requested for
        // mandatory items.
        switch (prop) {
            case VISIBILITY:
                textField.setVisible(formItem.isVisible());
                break;
            case ENABLED:
                // A disabled item stays visible and can take focus but becomes read-only, because
                // this sets editable rather than disable.
                textField.editableProperty().set(formItem.isEnabled());
                FormFieldMapper.styleItem(textField, formItem);
                break;
            case FOCUS:
                if (formItem.isMandatory()) {
                    textField.requestFocus();
                }
                break;
            case SELECT:
                // SELECT selects the whole text, for example so the next keystroke replaces it.
                textField.selectAll();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChanged(FormItem formItem) {
        // The item's value is compared with the shown text and the string value is written only on
        // a difference, so equal text the user typed stays in place.
        if (!ValueUtil.equal(formItem.getValue(), textField.getText())) {
            textField.textProperty().set(formItem.getStringValue());
        }
    }
}
