/*
 * Listener told which property of a form has changed.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem.Property;

public interface FormPropertyListener2 {
    
    public void onPropertyChanged(Form form, Property property);
}
