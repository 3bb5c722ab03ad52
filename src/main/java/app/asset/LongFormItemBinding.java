/*
 * Mirrors a form item's visibility, enabled state, styling, focus and select-all requests onto a
 * long spinner field, and writes a changed item value back as display text.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

class LongFormItemBinding implements FormItemListener {
	final NumberFieldFactory owner;
	final LongSpinnerField control;

	LongFormItemBinding(NumberFieldFactory owner, LongSpinnerField control) {
		this.owner = owner;
		this.control = control;
	}

	@Override
	public void onPropertyChanged(FormItem item, Property what) {
		switch (what) {
		case VISIBILITY:
			// Visibility follows isVisible(), enablement follows isEnabled().
			control.setVisible(item.isVisible());
			break;
		case ENABLED:
			control.setEnabled(item.isEnabled());
			FormFieldMapper.styleItem(control, item);
			break;
		case FOCUS:
			control.requestFocus();
			break;
		case SELECT:
			control.selectAll();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemChanged(FormItem item) {
		// Display text is set from the item's string value only when the two values differ; equal
		// values leave the control untouched.
		if (!ValueUtil.equal(item.getValue(), control.getValue()))
			control.setDisplayText(item.getStringValue());
	}
}
