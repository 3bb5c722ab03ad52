/*
 * Relays form property changes to the owning form's validity listeners. Only a VALIDITY change
 * fires them, and every other property is ignored.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;

class FormPropertyListener implements FormPropertyListener2 {
    final MetadataForm owner;

    FormPropertyListener(MetadataForm owner) {
        this.owner=owner;
    }

    @Override
    public void onPropertyChanged(Form form, FormItem.Property propertyName) {
        switch (propertyName) {
            case VALIDITY:
                try {
                    // Anything a listener throws is caught and discarded here, so it never reaches
                    // the form that reported the change.
                    owner.validityListeners.fire();
                } catch (Throwable t2) {
                }
            default:
        }
    }
}
