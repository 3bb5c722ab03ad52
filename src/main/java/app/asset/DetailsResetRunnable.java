/*
 * Gives the error alert's details link its collapsed label. ErrorDialog queues it through
 * UiThread.execute before showing the alert.
 */
package app.asset;

import javafx.scene.control.Alert;
import javafx.scene.control.Hyperlink;

class DetailsResetRunnable implements Runnable
	{
	final Alert alert;

	DetailsResetRunnable( Alert alert )
		{
		super();
		this.alert = alert;
		}

	@Override
	public void run( )
		{
		Hyperlink desc = (Hyperlink) alert.getDialogPane()
				.lookup( ".details-button" );
		// Without a node matching .details-button there is nothing to relabel.
		if ( desc == null )
			return;

		// Initial text of the details link
		//
		desc.setText( "Show error details" );
		}
	}
