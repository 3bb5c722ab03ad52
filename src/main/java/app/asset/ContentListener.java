/*
 * Validation listener that re-checks the panel's validity on each notification and enables or
 * disables the dialog's OK button to match.
 */
package app.asset;

class ContentListener implements Callback4
	{
	final ValidatedPanelListener content;
	final DialogWindow dialog;

	ContentListener( ValidatedPanelListener content, DialogWindow dialog )
		{
		super();
		this.content = content;
		this.dialog = dialog;
		}

	@Override
	public void run( )
		{
		if ( content.checkValidity().isValid() )
			{
			dialog.markValid();
			}
		else
			dialog.markInvalid();
		}
	}
