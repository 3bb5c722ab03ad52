/*
 * Mirrors form-field changes back onto a checkbox: value changes reset the selection, and
 * visibility or enablement changes update the checkbox state.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

import javafx.scene.control.CheckBox;

class CheckBoxItemListener implements FormItemListener {

	final CheckBox checkBox;

	CheckBoxItemListener(final CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onItemChanged(final FormItem t) {
		// A value that is null or fails to parse unselects the box.
		checkBox.setSelected(BooleanFieldFactory.toBoolean(t.getValue()));
	}

	@Override
	public void onPropertyChanged(final FormItem t, final Property p) {
		switch (p) {
			case VISIBILITY:
				checkBox.setVisible(t.isEnabled());
				break;

			case ENABLED:
				checkBox.setDisable(!((FormField) t).isEditable());
				break;

			default:
				break;
		}
	}
}
