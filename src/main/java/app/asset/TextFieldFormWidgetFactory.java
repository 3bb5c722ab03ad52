/*
 * Builds a single TextField for a form field, seeded from the field's enabled state, visibility
 * and value. Typing reaches the form through TextChangeListener, form events return through
 * TextFieldFormListener, focus changes go to the FocusHandler when one is given, and Enter can
 * submit the form.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.control.TextField;

public class TextFieldFormWidgetFactory implements WidgetFactory {

    @Override
    public TextField create(Form form, FormField formField,
                            FocusHandler focusHandler, EnterKeySubmitHandler enterSubmitHandler) {

        TextField widget = new TextField();
        // The border colour here is applied through NodeStyles rather than FormBorders.
        NodeStyles.applyBorderColour(widget, ColorPalette.SOLID);
        // Editability follows isEnabled and visibility follows isVisible, as in the form listener.
        widget.editableProperty().set(formField.isEnabled());
        widget.visibleProperty().set(formField.isVisible());

        if (formField.getValue() != null) {
            // Any value type is shown through its toString form.
            widget.setText(formField.getValue().toString());
        }

        if (focusHandler != null) {
            widget.focusedProperty().addListener(new TextFocusListener(this, focusHandler, formField));
        }

        // The text listener is added after the initial setText, so seeding the widget does not
        // report the starting value back to the form.
        widget.textProperty().addListener(new TextChangeListener(this, formField));
        form.configureItem(formField, new TextFieldFormListener(this, widget));

        EnterKeySubmitHandler.bindEnterKey(widget, enterSubmitHandler);
        return widget;
    }
}
