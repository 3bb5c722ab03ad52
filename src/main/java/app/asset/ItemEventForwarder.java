/*
 * Turns one item's change and property events into group events on the owning group, naming that
 * group as the sender.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

class ItemEventForwarder implements FormItemListener {
    /**
     * The owning group, which is both the target and the reported sender.
     */
    final FormItemGroup group;

    ItemEventForwarder(FormItemGroup group) {
        this.group = group;
    }

    @Override
    public void onPropertyChanged(FormItem item, Property propertyName) {
        group.fireItemPropertyChanged(group,item,propertyName);
    }

	@Override
	public void onItemChanged(FormItem item) {
		group.fireItemChanged(group,item);
	}
}
