/*
 * A listener on a numeric value that ignores the old and new values.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Checks the form again whenever the port changes.
 */
class ChangeValidator implements ChangeListener<Number> {

	final LoginPanel owner;

	ChangeValidator(LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ObservableValue<? extends Number> value, Number oldValue, Number newValue) {
		// Each change makes the owning panel recompute whether signing in is possible.
		owner.updateSignInState();
	}
}
