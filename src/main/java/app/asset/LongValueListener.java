/*
 * Stores a long spinner's value changes in the bound form field, storing null whenever the control
 * has no text.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class LongValueListener implements ChangeListener<Number> {
	final NumberFieldFactory owner;
	final LongSpinnerField control;
	final FormField model;

	LongValueListener(NumberFieldFactory owner, LongSpinnerField control, FormField model) {
		this.owner = owner;
		this.control = control;
		this.model = model;
	}

	@Override
	public void changed(ObservableValue<? extends Number> val, Number oldV, Number newV) {
		try {
			// Emptiness is judged by the control's text, not by newV, so clearing the field stores
			// null.
			if (control.hasText()) {
				model.updateValue(newV.longValue());
			} else {
				model.updateValue(null);
			}
		} catch (Throwable t) {
			// On failure null is stored instead where that works, and the original failure's
			// message is set as the field's error.
			try {
				// try persist null value
				model.updateValue(null);
			} catch (Throwable t2) {
				// will be handled next
			}
			model.setError(t.getMessage());
		}
	}
}
