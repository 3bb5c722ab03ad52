/*
 * Result callback whose onResult does nothing with the result.
 */
package app.asset;

class NoOpListener implements ResultCallback2
{
	final ShareCreatedDialog3 owner;

	NoOpListener(ShareCreatedDialog3 dialog)
	{
		owner = dialog;
	}

	@Override
	public void onResult(boolean result)
	{
		// nothing here
	}
}
