/*
 * Builds the parent factory's text field, then adds a key-typed handler that blocks characters the
 * DecimalFilter refuses.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.control.TextField;

/**
 * Text field widget whose typed characters are checked through the DecimalFilter class.
 */
public class TextFieldFactory extends TextFieldFormWidgetFactory {

	@Override
	public TextField create(final Form parent, final FormField formItem, final FocusHandler focusHandler, final EnterKeySubmitHandler submitHandler) {

		final TextField textField = super.create(parent, formItem, focusHandler, submitHandler);

		DecimalFilter filter = new DecimalFilter(Integer.MAX_VALUE);
		// Set after super.create, so it replaces any key-typed handler the parent set on this
		// field.
		textField.setOnKeyTyped(new TextKeyTypedHandler(this, textField, filter));

		return textField;
	}
}
