/*
 * Listener for a form's lifecycle: before and after it is shown, on refresh, and on each property
 * change.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem.Property;

public interface FormListener3 {
    
    public void onBeforeShow(Form form);
    
    public void onAfterShow(Form form);

    public void onRefresh(Form form);
    
    public void onPropertyChanged(Form form, Property property);
}
