/*
 * Callback interface for applying some operation to a single FormItem.
 */
package app.asset;

import arc.gui.form.FormItem;

public interface FormItemAction {
    
    public void apply(FormItem item);
}
