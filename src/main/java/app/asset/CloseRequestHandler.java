/*
 * Turns a dialog close request into a call on the given DialogConsumer, passing the owning
 * DialogWindow instead of the event.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.control.DialogEvent;

class CloseRequestHandler implements EventHandler<DialogEvent>
	{
	final DialogConsumer handler;
	final DialogWindow dialog;

	CloseRequestHandler( DialogWindow dialog, DialogConsumer handler )
		{
		super();
		this.dialog = dialog;
		this.handler = handler;
		}

	@Override
	public void handle( DialogEvent ev )
		{
		handler.accept( dialog );
		}
	}
