/*
 * On any form property change, cancels CollectionEditor's in-flight parent existence check and
 * clears it, so a result for stale input is no longer tracked; the name check is left running.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;

class PendingCheckCanceller implements FormPropertyListener2 {
    final CollectionEditor owner;

    PendingCheckCanceller(CollectionEditor editor) {
        owner = editor;
    }

    @Override
    public void onPropertyChanged(Form form, FormItem.Property property) {
        if (owner.pendingParentCheck != null) {
            owner.pendingParentCheck.cancel();
            owner.pendingParentCheck = null;
        }
    }
}
