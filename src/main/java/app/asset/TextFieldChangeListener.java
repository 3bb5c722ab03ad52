package app.asset;

import arc.gui.jfx.widget.field.TextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Passes each text change of the inner field to the wrapping text field.
 */
public class TextFieldChangeListener implements ChangeListener<String> {

	final TextField field;

	public TextFieldChangeListener(TextField field) {
		this.field = field;
	}

	@Override
	public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
		// The observable and both values are forwarded unchanged.
		field.onTextChanged(observable, oldValue, newValue);
	}
}
