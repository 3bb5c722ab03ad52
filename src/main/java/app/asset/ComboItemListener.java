/*
 * Keeps the boolean combo box in step with its form field: value changes pick the matching option,
 * and property changes update visibility, enablement, styling or focus.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

import java.util.List;

import javafx.scene.control.ComboBox;

class ComboItemListener implements FormItemListener {

	final List<SelectableItem> list;
	final ComboBox<SelectableItem> box;
	final BooleanFieldFactory factory;

	ComboItemListener(final BooleanFieldFactory factory, final List<SelectableItem> list, final ComboBox<SelectableItem> box) {
		this.factory = factory;
		this.list = list;
		this.box = box;
	}

	@Override
	public void onItemChanged(final FormItem t) {
		// The value must be a non-null Boolean; true selects the first option and false the
		// second, matching the order createComboBox built the list in.
		SelectableItem item = (Boolean) t.getValue() ? list.get(0) : list.get(1);
		box.setValue(item);
	}

	@Override
	public void onPropertyChanged(final FormItem t, final Property p) {
		switch (p) {
			case VISIBILITY:
				box.setVisible(t.isEnabled());
				break;

			case ENABLED:
				box.setDisable(!((FormField) t).isEditable());
				FormFieldMapper.styleItem(box, t);
				break;

			case FOCUS:
				// Only mandatory fields take focus when a FOCUS change arrives.
				if (t.isMandatory()) {
					box.requestFocus();
				}
				break;

			default:
				break;
		}
	}
}
