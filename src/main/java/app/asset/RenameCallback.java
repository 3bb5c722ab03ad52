/*
 * Passes the rename outcome on to the callback given to the rename dialog's accept, when one was
 * given.
 */
package app.asset;

class RenameCallback implements ResultCallback2
{
	final RenameCollectionDialog dialog;
	final ResultCallback2 next;

	RenameCallback(RenameCollectionDialog owner, ResultCallback2 callback)
	{
		dialog = owner;
		next = callback;
	}

	@Override
	public void onResult(boolean result)
	{
		// Report completion
		if(next != null)
			next.onResult(result);
	}

}
