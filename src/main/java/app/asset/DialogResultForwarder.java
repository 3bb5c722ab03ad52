/*
 * Receives the later result of an asynchronous dialog task, passes it to the adapter's result
 * callback if there is one, then to the dialog context.
 */
package app.asset;

class DialogResultForwarder implements ResultCallback2
	{
	final DialogContext listener;
	final DialogCallbackAdapter owner;

	DialogResultForwarder( DialogCallbackAdapter owner, DialogContext listener )
		{
		super();
		this.owner = owner;
		this.listener = listener;
		}

	@Override
	public void onResult( boolean result )
		{
		if ( owner.function != null )
			try
				{
				owner.function.onResult( result );
				}
			catch ( Throwable ex )
				{
				// If the callback throws, the context gets false instead of the result, and the
				// error is logged.
				listener.onResult( false );
				LogHub.reportErrorWithMessage( "Executing " + owner.title, ex );
				return;
				}
		listener.onResult( result );
		}
	}
