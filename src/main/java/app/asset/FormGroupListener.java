/*
 * Receives events from a FormItemGroup: value and property changes of an item, and item adds and
 * removes with their index and a resize flag.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

public interface FormGroupListener {
    void onItemChanged(FormItemGroup sender, FormItem item);
    void onItemPropertyChanged(FormItemGroup sender, FormItem item,Property property);
    void onItemAdded(FormItemGroup sender, FormItem item, int index, boolean resize );
    void onItemRemoved(FormItemGroup sender, FormItem item, int index, boolean resize );
}
