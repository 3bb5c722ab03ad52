/*
 * Builds a multi-line text area for a form field whose value type is a PasswordType. It sets
 * border colour, editability, visibility and initial text, then adds focus reporting, a length
 * cap, text updates and the form item binding.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.control.TextArea;
import javafx.scene.layout.Region;

public class TextAreaFactory implements WidgetFactory {

	@Override
	public Region create(Form f, FormField m, FocusHandler h, EnterKeySubmitHandler k) {
		PasswordType type = (PasswordType) m.getType().getValueType();
		TextArea rta = new TextArea();
		NodeStyles.applyBorderColour(rta, ColorPalette.SOLID);
		rta.editableProperty().set(m.isEnabled());
		rta.visibleProperty().set(m.isVisible());
		if (m.getValue() != null)
			rta.setText(((String) m.getValue()).toString());
		type.getPattern();
		if (h != null)
			rta.focusedProperty().addListener(new FocusGainListenerD(this, h, m));
		// The cap is the value type's maximum length and is enforced by TextLengthLimiter2.
		int maxLen = type.getMaxLength();
		rta.lengthProperty().addListener(new TextLengthLimiter2(this, rta, maxLen));
		rta.textProperty().addListener(new TextChangeListener2(this, m));
		f.configureItem(m, new TextAreaFormItemBinding(this, rta));
		return rta;
	}
}
