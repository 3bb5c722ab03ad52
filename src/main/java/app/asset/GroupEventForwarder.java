/*
 * Listens on a nested group and fires each of its events again on the enclosing group, keeping the
 * original sender, so events pass up through any depth of nesting.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

class GroupEventForwarder implements FormGroupListener {
    /**
     * The enclosing group whose listeners receive the forwarded events.
     */
    final FormItemGroup group;

    GroupEventForwarder(FormItemGroup group) {
        this.group = group;
    }

    @Override
    public void onItemAdded(FormItemGroup sender, FormItem item, int i, boolean resize) {
        group.fireItemAdded(sender, item, i, resize);
    }

    @Override
    public void onItemRemoved(FormItemGroup sender, FormItem item, int i, boolean resize) {
        group.fireItemRemoved(sender, item, i, resize);
    }

    @Override
    public void onItemChanged(FormItemGroup sender, FormItem item) {
        group.fireItemChanged(sender, item);
    }

    @Override
    public void onItemPropertyChanged(FormItemGroup sender, FormItem item, Property propertyName) {
        group.fireItemPropertyChanged(sender, item, propertyName);
    }
}
