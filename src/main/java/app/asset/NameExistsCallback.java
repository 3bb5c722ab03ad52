/*
 * Receives the name-existence result for the rename dialog and either sets the field's status
 * message or clears it.
 */
package app.asset;

class NameExistsCallback implements CompletionCallback<Boolean>
{
	final StatusListener callback;
	final NameValidator2 parent;

	NameExistsCallback(NameValidator2 validator, StatusListener status)
	{
		parent = validator;
		callback = status;
	}

	@Override
	public void onResult(Boolean exists)
	{
		// Clearing the dialog's running check first means a later edit does not try to cancel a
		// check that has already finished.
		parent.dialog.validator=null;

		if(exists)
			callback.setMessage("A collection already exists with that name");
		else
			callback.clear();
	}
}
