package app.asset;

import arc.gui.form.Form;

/*
 * Monitor changes in the rename form
 */
class RenameFormListener implements FormAction {

	final RenameAssetForm owner;

	RenameFormListener(RenameAssetForm owner) {
		this.owner = owner;
	}

	@Override
	public void apply(Form form) {
		this.owner.onFormChanged(form);
	}
}
