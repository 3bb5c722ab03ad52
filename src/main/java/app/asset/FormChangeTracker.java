/*
 * Form group listener that disposes the form on any item change, addition or removal, and forwards
 * property changes to the form through notifyProperty without disposing it.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

public class FormChangeTracker implements FormGroupListener {
    
    final Form form;
    
    public FormChangeTracker(Form form) {
        this.form = form;
    }
    
    @Override
    public void onItemChanged(FormItemGroup schema, FormItem item) {
        this.form.dispose();
    }
    
    @Override
    public void onItemPropertyChanged(FormItemGroup schema, FormItem item, Property property) {
        this.form.notifyProperty(property);
    }

    @Override
    public void onItemAdded(FormItemGroup schema, FormItem item, int index, boolean temporary) {
        this.form.dispose();
    }

    @Override
    public void onItemRemoved(FormItemGroup schema, FormItem item, int index, boolean temporary) {
        // The index and temporary arguments are not consulted, so a temporary removal disposes the
        // form and checks the default value in the same way.
        this.form.dispose();
        // Removing an item with a default value also sets the form's forceChanged flag.
        if(item.hasDefaultValue()) {
            this.form.forceChanged = true;
        }        
    } 
}
