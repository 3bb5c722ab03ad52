/*
 * Builds one TextField for an email form field. The field's enabled state, visibility and value
 * seed the widget, and its first scaler option sets the width. Typing flows through
 * EmailTextListener into the form, form events return through EmailFormListener, focus changes
 * reach the FocusHandler, and Enter can submit the form.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.control.TextField;
import javafx.scene.layout.Region;

public class EmailFormWidgetFactory implements WidgetFactory {

    @Override
    public Region create(Form form, FormField formField,
                         FocusHandler focusHandler, EnterKeySubmitHandler enterSubmitHandler) {

        TextField widget = new TextField();
        FormBorders.addSolidBorder(widget);
        if (focusHandler != null) {
            widget.focusedProperty().addListener(new EmailFocusListener(this, focusHandler, formField));
        }

        widget.editableProperty().set(formField.isEnabled());
        widget.visibleProperty().set(formField.isVisible());

        if (formField.getValue() != null) {
            // A non-null value must be a String; any other type throws ClassCastException here.
            String value = (String) formField.getValue();
            widget.setText(value.toString());
        }

        FieldOptions options = formField.getOptions();
        if (options != null && options.getFirst() != null) {
            Scaler scaler = options.getFirst();
            // A FactorScaler is applied to positive infinity and used as a double width; any other
            // scaler is applied to 1.0 and cut to an int, so 180.7 becomes 180.
            if (scaler instanceof FactorScaler) {
                double width = scaler.apply(Double.POSITIVE_INFINITY);
                widget.setPrefWidth(width);
            }
            else {
                int width = (int) scaler.apply(1.0);
                widget.setPrefWidth(width);
            }
        }
        else {
            // Without a scaler option the preferred width falls back to 200.
            widget.setPrefWidth(200.0);
        }

        // The text listener is added after the initial setText, so seeding the widget does not
        // send the starting value back to the form as an edit.
        widget.textProperty().addListener(new EmailTextListener(this, formField));
        form.configureItem(formField, new EmailFormListener(this, widget));
        EnterKeySubmitHandler.bindEnterKey(widget, enterSubmitHandler);
        return widget;
    }
}
