/*
 * Trims a text area's text to a maximum length each time its length changes.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextArea;

class TextLengthLimiter2 implements ChangeListener<Number> {
	final TextAreaFactory owner;
	final TextArea area;
	final int maxLength;

	TextLengthLimiter2(TextAreaFactory owner, TextArea area, int maxLength) {
		this.owner = owner;
		this.area = area;
		this.maxLength = maxLength;
	}

	@Override
	public void changed(ObservableValue<? extends Number> val, Number oldV, Number newV) {
		if (ValueUtil.equal(oldV, newV))
			return;
		final String prevValue = area.getText();
		// Text that reaches or passes maxLength is cut to that many leading characters; pasting 12
		// characters with maxLength 10 keeps the first 10.
		if (prevValue.length() >= maxLength) {
			area.setText(prevValue.substring(0, maxLength));
		}
	}
}
