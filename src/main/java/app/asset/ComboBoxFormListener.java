/*
 * Keeps a combo box in step with its form item. Property events from the form set its visibility,
 * disabled state and focus, and value events copy the item's string value into the combo box's
 * editor.
 */
package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.control.ComboBox;

class ComboBoxFormListener implements FormItemListener {

    final ComboBox comboBox;

    ComboBoxFormListener(ComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public void onPropertyChanged(FormItem formItem, FormItem.Property prop) {
        // VISIBILITY follows isVisible and ENABLED follows isEnabled, matching how the widget
        // factories initialise their widgets.
        switch (prop) {
            case VISIBILITY:
                comboBox.setVisible(formItem.isVisible());
                break;
            case ENABLED:
                comboBox.setDisable(!formItem.isEnabled());
                // Styling is refreshed alongside the disabled flag so the look matches the new
                // enabled state.
                FormFieldMapper.styleItem(comboBox, formItem);
                break;
            // Focus is requested only for mandatory items; a FOCUS event on any other item does
            // nothing.
            case FOCUS:
                if (formItem.isMandatory()) {
                    comboBox.requestFocus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChanged(FormItem formItem) {
        // The raw value is compared with the editor text, but the string value is what gets
        // written; an equal value leaves the editor text as it is.
        if (!ValueUtil.equal(formItem.getValue(), comboBox.getEditor().getText())) {
            comboBox.getEditor().textProperty().set(formItem.getStringValue());
        }
    }
}
