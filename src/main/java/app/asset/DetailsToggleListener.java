/*
 * Keeps the error alert's details link label in step with the dialog pane's expanded property.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Alert;
import javafx.scene.control.Hyperlink;

class DetailsToggleListener implements ChangeListener<Boolean>
	{
	final Alert alert;

	DetailsToggleListener( Alert alert )
		{
		super();
		this.alert = alert;
		}

	@Override
	public void changed( ObservableValue<? extends Boolean> element,
			Boolean oldValue, Boolean newValue )
		{
		// The link is looked up by style class on every change, so a missing link is simply
		// skipped.
		Hyperlink desc = (Hyperlink) alert.getDialogPane()
				.lookup( ".details-button" );
		if ( desc == null )
			return;
		// Expanded shows the hide label. Collapsed restores the same text that
		// DetailsResetRunnable sets first.
		desc.setText( newValue ? "Hide error details" : "Show error details" );
		}
	}
