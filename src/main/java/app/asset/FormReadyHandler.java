/*
 * Form callback that hands the form to CollectionForm.onFormChanged, which starts the final
 * name-existence check.
 */
package app.asset;

import arc.gui.form.Form;

class FormReadyHandler implements FormAction {
	final CollectionForm owner;

	FormReadyHandler(CollectionForm owner) {
		this.owner = owner;
	}

	@Override
	public void apply(Form source) {
		owner.onFormChanged(source);
	}
}
