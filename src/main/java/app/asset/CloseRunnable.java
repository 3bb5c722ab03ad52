/*
 * Applies the result that CloseListener receives, on the UI thread.
 */
package app.asset;

class CloseRunnable implements Runnable
	{
	final boolean result;
	final CloseListener owner;

	CloseRunnable( CloseListener owner, boolean result )
		{
		super();
		this.owner = owner;
		this.result = result;
		}

	@Override
	public void run( )
		{
		// True closes the dialog. False re-enables the buttons that close() disabled, so the user
		// can try again.
		if ( result )
			owner.owner.dialog.close();
		else
			{
			owner.owner.okButton.setDisable( false );
			// Null when the dialog was built without cancel text.
			if ( owner.owner.cancelButton != null )
				owner.owner.cancelButton.setDisable( false );
			}
		}
	}
