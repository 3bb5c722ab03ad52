/*
 * Turns a plain result callback and an optional asynchronous task into a DialogCallback; when the
 * task is set, attach hands it a DialogResultForwarder, which finishes the same way once the task
 * reports.
 */
package app.asset;

class DialogCallbackAdapter implements DialogCallback
	{
	final ResultCallback2 function;
	final Callback3 asyncFunction;
	final String title;

	DialogCallbackAdapter( ResultCallback2 function, Callback3 asyncFunction,
			String title )
		{
		super();
		this.function = function;
		this.asyncFunction = asyncFunction;
		this.title = title;
		}

	@Override
	public void detach( )
		{
		if ( function != null )
			function.onResult( false );
		}

	@Override
	public void attach( DialogContext receiver )
		{
		if ( asyncFunction == null )
			{
			if ( function != null )
				try
					{
					function.onResult( true );
					}
				catch ( Throwable ex )
					{
					// A throwing callback makes the dialog see false instead, and the error is
					// logged under the title.
					receiver.onResult( false );
					LogHub.reportErrorWithMessage( "Executing " + title, ex );
					return;
					}
			receiver.onResult( true );
			}
		else
			asyncFunction.accept( new DialogResultForwarder( this, receiver ) );
		}
	}
