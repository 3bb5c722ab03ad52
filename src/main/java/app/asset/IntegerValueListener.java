/*
 * Stores an integer spinner's value changes in the bound form field as int values, or as null when
 * the new value is null.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class IntegerValueListener implements ChangeListener<Number> {
	final NumberFormWidgetFactory owner;
	final FormField model;

	IntegerValueListener(NumberFormWidgetFactory owner, FormField model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void changed(ObservableValue<? extends Number> val, Number oldV, Number newV) {
		try {
			if (newV != null) {
				model.updateValue(newV.intValue());
			} else {
				model.updateValue(null);
			}
		} catch (Throwable t) {
			// If the update throws, null is stored instead; a failure there is swallowed so the
			// first failure's message still becomes the field's error.
			try {
				// try persist null value
				model.updateValue(null);
			} catch (Throwable t2) {
				// ignore - will be handled next
			}
			model.setError(t.getMessage());
		}
	}
}
