/*
 * Passes text area changes to the bound form field through a task run by Log.runTask, ignoring
 * notifications where old and new text are equal.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class TextChangeListener2 implements ChangeListener<String> {
	final TextAreaFactory owner;
	final FormField model;

	TextChangeListener2(TextAreaFactory owner, FormField model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void changed(ObservableValue<? extends String> val, String oldV, String newV) {
		if (ValueUtil.equal(oldV, newV))
			return;
		Log.runTask("PasswordTypeFormItem text changed", new TextChangeTask(this, newV));
	}
}
