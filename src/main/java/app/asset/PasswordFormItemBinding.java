/*
 * Applies form item changes to a password field: visibility, editability and styling follow the
 * item, focus is requested only for mandatory items, select selects all, and a changed item value
 * replaces the text.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

import javafx.scene.control.PasswordField;

class PasswordFormItemBinding implements FormItemListener {
	final PasswordFieldFactory owner;
	final PasswordField field;

	PasswordFormItemBinding(PasswordFieldFactory owner, PasswordField field) {
		this.owner = owner;
		this.field = field;
	}

	@Override
	public void onPropertyChanged(FormItem item, Property what) {
		switch (what) {
		case VISIBILITY:
			field.setVisible(item.isVisible());
			break;
		case ENABLED:
			// Editability follows isEnabled(); visibility above follows isVisible().
			field.editableProperty().set(item.isEnabled());
			FormFieldMapper.styleItem(field, item);
			break;
		case FOCUS:
			// Non-mandatory items ignore focus requests.
			if (item.isMandatory()) {
				field.requestFocus();
			}
			break;
		case SELECT:
			field.selectAll();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemChanged(FormItem item) {
		// The text is replaced with the item's string value only when it differs from the item
		// value, so a field that already matches is left alone.
		if (!ValueUtil.equal(item.getValue(), field.getText()))
			field.textProperty().set(item.getStringValue());
	}
}
