/*
 * Handles the OK button's action by running an OkCallback through Log.runTask, which closes the
 * dialog, then consumes the event.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class OkHandler implements EventHandler<ActionEvent>
	{
	final String ok;
	final String cancel;
	final DialogWindow owner;

	OkHandler( DialogWindow owner, String ok, String cancel )
		{
		super();
		this.owner = owner;
		this.ok = ok;
		this.cancel = cancel;
		}

	@Override
	public void handle( ActionEvent actionEvent )
		{
		Log.runTask("Creating buttons: ok=" + ok + " cancel=" + cancel,
				new OkCallback( this ) );
		actionEvent.consume();
		}
	}
