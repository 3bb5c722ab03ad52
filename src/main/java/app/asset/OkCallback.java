/*
 * Task run through Log.runTask that calls close() on the owning dialog.
 */
package app.asset;

class OkCallback implements Task2
	{
	final OkHandler handler;

	OkCallback( OkHandler handler )
		{
		super();
		this.handler = handler;
		}

	@Override
	public void run( )
		{
		handler.owner.close();
		}
	}
