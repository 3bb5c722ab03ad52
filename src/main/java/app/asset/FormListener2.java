/*
 * Routes form change callbacks to the rename dialog, which fires its actions only when the form is
 * valid.
 */
package app.asset;

import arc.gui.form.Form;

class FormListener2 implements FormAction
{
	final RenameCollectionDialog dialog;

	FormListener2(RenameCollectionDialog owner)
	{
		dialog = owner;
	}

	@Override
	public void apply(Form form)
	{
		dialog.onFormChanged(form);
	}
}
