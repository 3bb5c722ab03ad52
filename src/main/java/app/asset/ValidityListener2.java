/*
 * Calls the binder's updateLabel on VALIDITY property changes; value changes and all other
 * properties are ignored.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

class ValidityListener2 implements FormItemListener {

	final ValidityLabelBinder binder;

	ValidityListener2(final ValidityLabelBinder binder) {
		this.binder = binder;
	}

	/**
	 * Value changes do not affect the tooltip, so nothing is done here.
	 */
	@Override
	public void onItemChanged(final FormItem item) {
	}

	@Override
	public void onPropertyChanged(final FormItem item, final Property p) {
		switch (p) {
			case VALIDITY:
				binder.updateLabel();
				break;

			default:
				break;
		}
	}
}
