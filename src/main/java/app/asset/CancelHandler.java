/*
 * Handles the cancel button's action by running a CancelCallback through Log.runTask, labelled
 * with both button texts.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class CancelHandler implements EventHandler<ActionEvent>
	{
	final String ok;
	final String cancel;
	final DialogWindow owner;

	CancelHandler( DialogWindow owner, String ok, String cancel )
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
				new CancelCallback( this ) );
		// Consumed so the action does not travel further up the scene graph.
		actionEvent.consume();
		}
	}
