/*
 * Reports focus changes of a domain form widget to a FocusHandler as a gain or a loss for the
 * bound field.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FocusGainListener implements ChangeListener<Boolean> {
	final DomainFormItemFactory owner;
	final FocusHandler callback;
	final FormField model;

	FocusGainListener(DomainFormItemFactory owner, FocusHandler callback, FormField model) {
		this.owner = owner;
		this.callback = callback;
		this.model = model;
	}

	@Override
	public void changed(ObservableValue<? extends Boolean> val, Boolean oldV, Boolean newV) {
		// A notification where the flag did not change is dropped, so only real transitions reach
		// the handler.
		if (ValueUtil.equal(newV, oldV))
			return;
		if (newV)
			callback.onFocusGained(model);
		else
			callback.onFocusLost(model);
	}
}
