/*
 * Listener told when a form item changes as a whole or when one of its properties changes.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

public interface FormItemListener {
    
    public void onItemChanged(FormItem item);
    
    public void onPropertyChanged(FormItem item, Property property);
}
