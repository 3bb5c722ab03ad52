/*
 * Enables the generated-password field only while the "Generate Password" option is set to yes.
 */
package app.asset;

import arc.gui.form.FormItem;

class PasswordListener extends FormItemListenerAdapter {
    final ShareLinkForm owner;

    PasswordListener(ShareLinkForm owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChanged(FormItem item) {
        owner.generatedPasswordItem.setEnabled((boolean) item.getValue());
    }
}
