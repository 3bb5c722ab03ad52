/*
 * Keeps a text area in step with its form item: visibility, editability, styling and select-all
 * follow item property changes, and a changed item value replaces the area's text.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

import javafx.scene.control.TextArea;

class TextAreaFormItemBinding implements FormItemListener {
	final TextAreaFactory owner;
	final TextArea area;

	TextAreaFormItemBinding(TextAreaFactory owner, TextArea area) {
		this.owner = owner;
		this.area = area;
	}

	@Override
	public void onPropertyChanged(FormItem item, Property what) {
		switch (what) {
		case VISIBILITY:
			area.setVisible(item.isVisible());
			break;
		case ENABLED:
			area.editableProperty().set(item.isEnabled());
			FormFieldMapper.styleItem(area, item);
			break;
		case FOCUS:
			// Focus is requested only for mandatory items.
			if (item.isMandatory()) {
				area.requestFocus();
			}
			break;
		case SELECT:
			area.selectAll();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemChanged(FormItem item) {
		// Replacing text only on a mismatch leaves an area that already shows the value untouched.
		if (!ValueUtil.equal(item.getValue(), area.getText()))
			area.textProperty().set(item.getStringValue());
	}
}
