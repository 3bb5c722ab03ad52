/*
 * Calls ErrorDialog.buildAndShow and prints any Throwable it throws, so a failure while reporting
 * only reaches stderr.
 */
package app.asset;

class ErrorRunnable implements Runnable
	{
	final String title;
	final Throwable error;

	ErrorRunnable( String title, Throwable error )
		{
		super();
		this.title = title;
		this.error = error;
		}

	@Override
	public void run( )
		{
		try
			{
			ErrorDialog.buildAndShow( title, error );
			}
		catch ( Throwable ex )
			{
			ex.printStackTrace();
			}
		}
	}
