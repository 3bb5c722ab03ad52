/*
 * Mirrors form item property events onto a date picker and a time picker that together make up one
 * form field. onItemChanged has an empty body, so value events from the form change neither
 * widget.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.jfx.widget.input.TimePicker;

import javafx.scene.control.DatePicker;

class DateTimeFormListener implements FormItemListener {

    final DatePicker datePicker;
    final TimePicker timePicker;
    final DateTimeFieldFactory factory;

    DateTimeFormListener(DateTimeFieldFactory factory, DatePicker datePicker, TimePicker timePicker) {
        this.factory = factory;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @Override
    public void onPropertyChanged(FormItem formItem, FormItem.Property prop) {
        switch (prop) {
            case VISIBILITY:
                // Both pickers are shown or hidden together, following isVisible.
                datePicker.setVisible(formItem.isVisible());
                timePicker.setVisible(formItem.isVisible());
                break;
            case ENABLED:
                // Both pickers are disabled together, but only the date picker gets its styling
                // refreshed.
                datePicker.setDisable(!formItem.isEnabled());
                timePicker.setDisable(!formItem.isEnabled());
                FormFieldMapper.styleItem(datePicker, formItem);
                break;
            // Focus goes to the date picker, and only for mandatory items.
            case FOCUS:
                if (formItem.isMandatory()) {
                    datePicker.requestFocus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChanged(FormItem formItem) {
    }
}
