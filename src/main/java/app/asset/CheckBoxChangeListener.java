/*
 * Pushes checkbox selection changes into the form field by scheduling a CheckBoxChangeTask through
 * Log.runTask, and that task writes the new value.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * When a new value is selected from the GUI checkbox
 */
class CheckBoxChangeListener implements ChangeListener<Boolean> {

	final FormField field;

	CheckBoxChangeListener(final FormField field) {
		this.field = field;
	}

	@Override
	public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue, final Boolean newValue) {
		// Skips notifications where the selection did not actually change.
		if (ValueUtil.equal(oldValue, newValue)) {
			return;
		}

		Log.runTask("Checkbox action event", new CheckBoxChangeTask(this, newValue));
	}
}
