/*
 * Passes a domain form widget's focus gains and losses on to a FocusHandler, naming the bound form
 * field in each call.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FocusGainListenerB implements ChangeListener<Boolean> {
	final DomainFormItemFactory owner;
	final FocusHandler callback;
	final FormField model;

	FocusGainListenerB(DomainFormItemFactory owner, FocusHandler callback, FormField model) {
		this.owner = owner;
		this.callback = callback;
		this.model = model;
	}

	@Override
	public void changed(ObservableValue<? extends Boolean> val, Boolean oldV, Boolean newV) {
		// Equal old and new flags are ignored, so the handler hears only actual switches between
		// focused and unfocused.
		if (ValueUtil.equal(newV, oldV))
			return;
		if (newV)
			callback.onFocusGained(model);
		else
			callback.onFocusLost(model);
	}
}
