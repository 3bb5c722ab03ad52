/*
 * Keeps two combo boxes and their HBox container in step with a form item. Item property changes
 * set visibility, editability, styling and focus. When the item's value differs from the second
 * combo's value, it is pushed back into the combos through DomainFormItemFactory.syncDomainValue.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

import javafx.scene.control.ComboBox;
import javafx.scene.layout.HBox;

class ComboBoxFormItemBinding implements FormItemListener {
	final DomainFormItemFactory owner;
	final HBox container;
	final ComboBox primaryCombo;
	final ComboBox secondaryCombo;
	final FormField model;

	ComboBoxFormItemBinding(DomainFormItemFactory owner, HBox container, ComboBox primaryCombo, ComboBox secondaryCombo,
			FormField model) {
		this.owner = owner;
		this.container = container;
		this.primaryCombo = primaryCombo;
		this.secondaryCombo = secondaryCombo;
		this.model = model;
	}

	@Override
	public void onPropertyChanged(FormItem item, Property what) {
		switch (what) {
		case VISIBILITY:
			// Visibility follows isVisible(), as in the other bindings here.
			container.setVisible(item.isVisible());
			break;
		case ENABLED:
			// Editability follows isEnabled(); both combos always get the same setting.
			primaryCombo.editableProperty().set(item.isEnabled());
			secondaryCombo.editableProperty().set(item.isEnabled());
			FormFieldMapper.styleItem(primaryCombo, item);
			FormFieldMapper.styleItem(secondaryCombo, item);
			break;
		case FOCUS:
			// Focus goes only to the second combo, and only for mandatory items; other items
			// ignore the focus request.
			if (item.isMandatory()) {
				secondaryCombo.requestFocus();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemChanged(FormItem item) {
		// Comparing against the second combo's value skips the resync when that combo already
		// holds the item's value.
		if (!ValueUtil.equal(item.getValue(), secondaryCombo.getValue()))
			DomainFormItemFactory.syncDomainValue(model, primaryCombo, secondaryCombo);
	}
}
