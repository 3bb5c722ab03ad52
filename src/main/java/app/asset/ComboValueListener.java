/*
 * Writes the user's combo box choice into the form field by scheduling a ComboValueTask through
 * Log.runTask.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class ComboValueListener implements ChangeListener<SelectableItem> {

	final FormField field;
	final BooleanFieldFactory factory;

	ComboValueListener(final BooleanFieldFactory factory, final FormField field) {
		this.factory = factory;
		this.field = field;
	}

	@Override
	public void changed(final ObservableValue<? extends SelectableItem> observable, final SelectableItem oldValue, final SelectableItem newValue) {
		// Returns early when the selected item is unchanged.
		if (ValueUtil.equal(oldValue, newValue)) {
			return;
		}

		Log.runTask("ComboBox value change", new ComboValueTask(this, newValue));
	}
}
