/*
 * Routes form submission to CollectionEditor2.checkName, which runs the name check before any
 * action.
 */
package app.asset;

import arc.gui.form.Form;

class FormListener implements FormAction {
    final CollectionEditor2 owner;

    FormListener(CollectionEditor2 owner) {
        this.owner = owner;
    }

    @Override
    public void apply(Form f) {
        owner.checkName(f);
    }
}
