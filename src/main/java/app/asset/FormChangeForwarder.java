/*
 * Fires the options pane's change listeners whenever its current parameter form reports a change.
 */
package app.asset;

import arc.gui.form.Form;

class FormChangeForwarder implements FormAction {

    final TranscoderOptionsPane owner;

    FormChangeForwarder(TranscoderOptionsPane owner) {
        this.owner = owner;
    }

    @Override
    public void apply(Form form) {
        owner.changeListeners.fire();
    }
}
