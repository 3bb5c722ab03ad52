/*
 * A task that, when run, closes the dialog of its destroy handler's owner.
 */
package app.asset;

class CloseDialogAction implements Task2
	{
	final DestroyHandler handler;

	CloseDialogAction( DestroyHandler handler )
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
