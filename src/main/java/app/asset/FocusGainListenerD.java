/*
 * Relays focus gained and lost events from the text area built by TextAreaFactory to a
 * FocusHandler for its form field.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FocusGainListenerD implements ChangeListener<Boolean> {
	final TextAreaFactory owner;
	final FocusHandler callback;
	final FormField model;

	FocusGainListenerD(TextAreaFactory owner, FocusHandler callback, FormField model) {
		this.owner = owner;
		this.callback = callback;
		this.model = model;
	}

	@Override
	public void changed(ObservableValue<? extends Boolean> val, Boolean oldV, Boolean newV) {
		// Unchanged focus values return early, so the handler is called once per real focus
		// transition.
		if (ValueUtil.equal(newV, oldV))
			return;
		if (newV)
			callback.onFocusGained(model);
		else
			callback.onFocusLost(model);
	}
}
