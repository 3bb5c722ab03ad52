/*
 * Event filter on the confirmation alert's "Yes, cancel" button. It runs a CloseDialogAction built
 * from this handler through Log.runTask.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class DestroyHandler implements EventHandler<ActionEvent>
	{
	final DialogWindow owner;

	DestroyHandler( DialogWindow owner )
		{
		super();
		this.owner = owner;
		}

	@Override
	public void handle( ActionEvent actionEvent )
		{
		Log.runTask("Confirm destroy", new CloseDialogAction( this ) );
		}
	}
