/*
 * Contract for building the JavaFX widget of one form field from the form, the field, a focus
 * handler and an Enter-to-submit handler.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.layout.Region;

public interface WidgetFactory {

    Region create(Form form, FormField formField,
                  FocusHandler focusHandler, EnterKeySubmitHandler enterSubmitHandler);
}
