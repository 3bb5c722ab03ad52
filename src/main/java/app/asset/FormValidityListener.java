/*
 * Validation listener for a FormNodeBase. Each notification re-checks the source's validity and
 * enables or disables the dialog's OK button.
 */
package app.asset;

class FormValidityListener implements Callback4
	{
	final FormNodeBase source;
	final DialogWindow dialog;

	FormValidityListener( FormNodeBase source, DialogWindow dialog )
		{
		super();
		this.source = source;
		this.dialog = dialog;
		}

	@Override
	public void run( )
		{
		if ( source.checkValidity().isValid() )
			dialog.markValid();
		else
			dialog.markInvalid();
		}
	}
