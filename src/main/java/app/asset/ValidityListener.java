/*
 * Form item listener that reacts only to validity changes, handing the item to an ItemUpdateTask
 * that also carries this listener.
 */
package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.layout.Region;

class ValidityListener implements FormItemListener {
    final Region region;
    final FormBuilder2 builder;

    ValidityListener(FormBuilder2 builder, Region region) {
        this.builder = builder;
        this.region = region;
    }

    @Override
    public void onPropertyChanged(FormItem item, FormItem.Property p) {
        switch (p) {
            case VALIDITY:
                // Use the item's validity to colour the region on the GUI thread.
                UiThread.execute(new ItemUpdateTask(this, item));
        }
    }

    /**
     * Whole-item changes are ignored, so only the validity property triggers an update.
     */
    @Override
    public void onItemChanged(FormItem item) {

    }
}
