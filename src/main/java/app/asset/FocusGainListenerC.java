/*
 * Tells a FocusHandler when the long spinner built by NumberFieldFactory gains or loses focus,
 * passing the bound form field.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FocusGainListenerC implements ChangeListener<Boolean> {
	final NumberFieldFactory owner;
	final FocusHandler callback;
	final FormField model;

	FocusGainListenerC(NumberFieldFactory owner, FocusHandler callback, FormField model) {
		this.owner = owner;
		this.callback = callback;
		this.model = model;
	}

	@Override
	public void changed(ObservableValue<? extends Boolean> val, Boolean oldV, Boolean newV) {
		// Nothing is reported when old and new values match; only a real change of focus calls the
		// handler.
		if (ValueUtil.equal(newV, oldV))
			return;
		if (newV)
			callback.onFocusGained(model);
		else
			callback.onFocusLost(model);
	}
}
