/*
 * Passes password text changes to the bound form field through a task run by Log.runTask, skipping
 * notifications where the text did not change.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class PasswordChangeListener implements ChangeListener<String> {
	final PasswordFieldFactory owner;
	final FormField model;

	PasswordChangeListener(PasswordFieldFactory owner, FormField model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void changed(ObservableValue<? extends String> val, String oldV, String newV) {
		if (ValueUtil.equal(oldV, newV))
			return;
		Log.runTask("PasswordTypeFormItem text changed", new PasswordChangeTask(this, newV));
	}
}
