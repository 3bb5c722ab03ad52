/*
 * Whenever the link field changes, the generated link is written back into it, so once a link
 * exists the field keeps showing that link.
 */
package app.asset;

import arc.gui.form.FormItem;

class LinkItemListener extends FormItemListenerAdapter {
    final ShareLinkForm owner;

    LinkItemListener(ShareLinkForm owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChanged(FormItem item) {
        if (this.owner.link != null) {
            this.owner.linkItem.updateValue(this.owner.link);
        }
    }
}
