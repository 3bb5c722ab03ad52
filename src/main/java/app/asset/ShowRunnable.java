/*
 * Posted through UiThread.runLater by display to show the wrapped JavaFX dialog.
 */
package app.asset;

class ShowRunnable implements Runnable
	{
	final DialogWindow dialog;

	ShowRunnable( DialogWindow dialog )
		{
		super();
		this.dialog = dialog;
		}

	@Override
	public void run( )
		{
		dialog.dialog.show();
		}
	}
