/*
 * Caps a password field's text at a maximum length by trimming it whenever the text length
 * changes.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.PasswordField;

class PasswordLengthLimiter implements ChangeListener<Number> {
	final PasswordFieldFactory owner;
	final PasswordField field;
	final int maxLength;

	PasswordLengthLimiter(PasswordFieldFactory owner, PasswordField field, int maxLength) {
		this.owner = owner;
		this.field = field;
		this.maxLength = maxLength;
	}

	@Override
	public void changed(ObservableValue<? extends Number> val, Number oldV, Number newV) {
		if (ValueUtil.equal(oldV, newV))
			return;
		final String prevValue = field.getText();
		// At or above the limit the text is cut to its first maxLength characters; with maxLength
		// 8, typing a ninth character leaves the first 8.
		if (prevValue.length() >= maxLength) {
			field.setText(prevValue.substring(0, maxLength));
		}
	}
}
