/*
 * Builds a single-line password field for a form field. It sets editability, visibility and
 * initial text, then wires focus reporting, a length cap, text updates, the form item binding and
 * Enter key handling.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.control.PasswordField;
import javafx.scene.layout.Region;

public class PasswordFieldFactory implements WidgetFactory {

	@Override
	public Region create(Form f, FormField m, FocusHandler h, EnterKeySubmitHandler k) {
		PasswordType type = (PasswordType) m.getType().getValueType();
		// Types with more than one line are built by TextAreaFactory instead, which returns a
		// TextArea and binds no Enter key handler.
		if (type.getLines() > 1)
			return new TextAreaFactory().create(f, m, h, k);
		PasswordField ta = new PasswordField();
		ta.editableProperty().set(m.isEnabled());
		ta.visibleProperty().set(m.isVisible());
		if (m.getValue() != null)
			ta.setText(((String) m.getValue()).toString());
		if (h != null)
			ta.focusedProperty().addListener(new FocusGainListenerE(this, h, m));
		// The cap comes from the value type's maximum length and is enforced by
		// PasswordLengthLimiter on each length change.
		int maxLen = type.getMaxLength();
		ta.lengthProperty().addListener(new PasswordLengthLimiter(this, ta, maxLen));
		ta.textProperty().addListener(new PasswordChangeListener(this, m));
		f.configureItem(m, new PasswordFormItemBinding(this, ta));
		EnterKeySubmitHandler.bindEnterKey(ta, k);
		return ta;
	}
}
