/*
 * Calls the asset form's run each time one of its items reports a change.
 */
package app.asset;

import arc.gui.form.FormItem;

class FormItemChangeHandler extends FormItemListenerAdapter {
    final AssetForm form;

    FormItemChangeHandler(AssetForm af) {
        super();
        this.form = af;
    }

    @Override
    public void onItemChanged(FormItem item) {
        form.run();
    }
}
