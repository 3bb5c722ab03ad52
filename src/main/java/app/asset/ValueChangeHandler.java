package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/*
 * Reloads the providers when the observed value changes to false.
 */
class ValueChangeHandler implements ChangeListener<Boolean> {
	final LoginPanel fLoginDialog;

	ValueChangeHandler(LoginPanel loginDialog) {
		fLoginDialog = loginDialog;
	}

	@Override
	public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
		// Repeated notifications with an unchanged value are ignored.
		if (ValueUtil.equal(oldValue, newValue)) {
			return;
		}
		// Providers reload only on a change to false; the null argument means no selection is
		// kept.
		if (!newValue) {
			// Load the providers
			fLoginDialog.loadProviders(null);
		}
	}

}
