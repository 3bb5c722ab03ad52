/*
 * Task run through Log.runTask that asks the owning dialog to confirm the cancellation.
 */
package app.asset;

class CancelCallback implements Task2
	{
	final CancelHandler handler;

	CancelCallback( CancelHandler handler )
		{
		super();
		this.handler = handler;
		}

	@Override
	public void run( )
		{
		handler.owner.confirmCancel();
		}
	}
