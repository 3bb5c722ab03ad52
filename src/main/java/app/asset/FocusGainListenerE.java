/*
 * Relays focus gained and lost events from the password field built by PasswordFieldFactory to a
 * FocusHandler for its form field.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FocusGainListenerE implements ChangeListener<Boolean> {
	final PasswordFieldFactory owner;
	final FocusHandler callback;
	final FormField model;

	FocusGainListenerE(PasswordFieldFactory owner, FocusHandler callback, FormField model) {
		this.owner = owner;
		this.callback = callback;
		this.model = model;
	}

	@Override
	public void changed(ObservableValue<? extends Boolean> val, Boolean oldV, Boolean newV) {
		// Matching old and new values are skipped, so only genuine focus changes produce a gain or
		// loss call.
		if (ValueUtil.equal(newV, oldV))
			return;
		if (newV)
			callback.onFocusGained(model);
		else
			callback.onFocusLost(model);
	}
}
