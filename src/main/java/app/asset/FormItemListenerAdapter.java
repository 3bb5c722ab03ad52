/*
 * Base listener with an empty onPropertyChanged, so subclasses need only implement onItemChanged.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

public abstract class FormItemListenerAdapter implements FormItemListener {
    
    @Override
    public void onPropertyChanged(FormItem item, Property property) {}
}
