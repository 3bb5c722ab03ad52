package app.asset;

class NameValidator2 implements FormEventHandler
{
	final RenameCollectionDialog dialog;

	NameValidator2(RenameCollectionDialog owner)
	{
		dialog = owner;
	}

	@Override
	public void handle(FormField field, StatusListener status)
	{
		// Check this name does not already exist
		String name=field.getStringValue();

		// An unchanged name clears the status with no server lookup.
		if(ValueUtil.equal(name,dialog.nameField.getDefaultValue()))
		{
			status.clear();
			return;
		}

		// Abort any previous checks
		dialog.cancelPendingCheck();
		// Only the newest lookup stays live, so a late reply to an older name cannot overwrite the
		// status.
		if(dialog.validator!=null)
			dialog.validator.cancel();

		// Create a check for the full path not just the name
		String path;
		// A collection without a parent is checked by the bare name.
		if(dialog.collection.getParent()==null)
			path=name;
		else
			path=dialog.collection.getParentPath()+"/"+name;

		// Start up a new check
		dialog.validator=Namespace.checkExists(path,new NameExistsCallback(this,status));
	}
}
