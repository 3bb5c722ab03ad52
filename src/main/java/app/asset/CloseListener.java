package app.asset;

/**
 * Gets the close result, which may arrive from a thread other than the UI thread.
 */
class CloseListener implements DialogContext
	{
	final DialogWindow owner;

	CloseListener( DialogWindow owner )
		{
		super();
		this.owner = owner;
		}

	// Hand the result over to the UI thread
	@Override
	public void onResult( boolean ok )
		{
		UiThread.runLater( new CloseRunnable( this, ok ) );
		}
	}
