/*
 * Form group listener that disposes the form whenever a group item is changed, added or removed,
 * and forwards property changes to the form without disposing it.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

/**
 * Same as FormChangeTracker, but removals never set forceChanged.
 */
public class FormChangeRefresher implements FormGroupListener {
    
    final Form form;
    
    public FormChangeRefresher(Form form) {
        this.form = form;
    }
    
    @Override
    public void onItemChanged(FormItemGroup schema, FormItem item) {
        this.form.dispose();
    }

    @Override
    public void onItemAdded(FormItemGroup schema, FormItem item, int index, boolean temporary) {
        this.form.dispose();
    }

    @Override
    public void onItemRemoved(FormItemGroup schema, FormItem item, int index, boolean temporary) {
        this.form.dispose();
    }

    @Override
    public void onItemPropertyChanged(FormItemGroup schema, FormItem item, Property property) {
        // Unlike the structural events, a property change only passes the property to
        // notifyProperty and leaves the form undisposed.
        this.form.notifyProperty(property);
    }
}
