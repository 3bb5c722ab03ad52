/*
 * Keeps the compression-level field usable only while the Compress option is true, by enabling or
 * disabling that field whenever the Compress item changes.
 */
package app.asset;

import arc.gui.form.FormItem;

class CompressListener extends FormItemListenerAdapter {
    final ShareLinkForm owner;

    CompressListener(ShareLinkForm owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChanged(FormItem item) {
        boolean compress = (boolean) item.getValue();
        if (compress) {
            this.owner.compressLevelItem.enable();
        } else {
            this.owner.compressLevelItem.disable();
        }
    }
}
