/*
 * Applies a form item's changes to an integer spinner: visibility, disabled state, styling, focus
 * and select-all follow item property changes, and a changed item value is written in as text.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

class IntegerFormItemBinding implements FormItemListener {
	final NumberFormWidgetFactory owner;
	final IntegerSpinner spinner;

	IntegerFormItemBinding(NumberFormWidgetFactory owner, IntegerSpinner spinner) {
		this.owner = owner;
		this.spinner = spinner;
	}

	@Override
	public void onPropertyChanged(FormItem item, Property what) {
		switch (what) {
		case VISIBILITY:
			spinner.setVisible(item.isVisible());
			break;
		case ENABLED:
			// The disabled flag is the inverse of isEnabled().
			spinner.setDisable(!item.isEnabled());
			FormFieldMapper.styleItem(spinner, item);
			break;
		case FOCUS:
			spinner.requestFocus();
			break;
		case SELECT:
			spinner.selectAll();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemChanged(FormItem item) {
		// Text is written only when the item value differs from the spinner's, so equal values
		// leave the spinner as it is.
		if (!ValueUtil.equal(item.getValue(), spinner.getValue()))
			spinner.setTextValue(item.getStringValue());
	}
}
