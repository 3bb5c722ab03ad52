/*
 * Re-runs the share form's validation whenever the options form reports a change, which also
 * discards any generated link.
 */
package app.asset;

import arc.gui.form.Form;

class FormChangeListener implements FormAction {
    final ShareLinkForm owner;

    FormChangeListener(ShareLinkForm owner) {
        this.owner = owner;
    }

    @Override
    public void apply(Form form) {
        owner.updateState();
    }
}
