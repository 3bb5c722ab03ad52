/*
 * Form callback for CollectionEditor that runs checkNameAvailable with the form it receives,
 * starting the parent-path existence check.
 */
package app.asset;

import arc.gui.form.Form;

class FormInitListener implements FormAction {
    final CollectionEditor owner;

    FormInitListener(CollectionEditor editor) {
        owner = editor;
    }

    @Override
    public void apply(Form form) {
        owner.checkNameAvailable(form);
    }
}
