/*
 * Forwards focus changes of the boolean combo box to the FocusHandler, reporting onFocusGained
 * when the box gains focus and onFocusLost when it loses it.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class ComboFocusListener implements ChangeListener<Boolean> {

	final FocusHandler focusHandler;
	final FormField field;
	final BooleanFieldFactory factory;

	ComboFocusListener(final BooleanFieldFactory factory, final FocusHandler focusHandler, final FormField field) {
		this.factory = factory;
		this.focusHandler = focusHandler;
		this.field = field;
	}

	@Override
	public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue, final Boolean newValue) {
		// Ignores events where the focus flag did not change.
		if (ValueUtil.equal(newValue, oldValue)) {
			return;
		}

		// A true value means the combo box now holds focus.
		if (newValue) {
			focusHandler.onFocusGained(field);
		}
		else {
			focusHandler.onFocusLost(field);
		}
	}
}
