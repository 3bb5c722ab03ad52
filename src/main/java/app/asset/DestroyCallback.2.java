package app.asset;

/**
 * Closes the dialog and reports false to the callback.
 */
class DestroyCallback implements LoggedAction
	{
	final DestroyHandler handler;

	DestroyCallback( DestroyHandler handler )
		{
		super();
		this.handler = handler;
		}

	@Override
	public void run( )
		{
		handler.owner.closeDialog();
		}
	}
