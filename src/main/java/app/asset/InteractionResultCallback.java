package app.asset;

class InteractionResultCallback implements ResultCallback2 {

	InteractionResultCallback(InteractionCallback outer, DialogContext context) {
		super();
		this.interaction = outer;
		this.context = context;
	}

	/**
	 * The context is finished for either result. Locks are released and selections sent only when
	 * ok is true, and the listener always receives ok.
	 */
	public void onResult(boolean ok) {
		// finish the dialog and handle the result
		context.onResult(ok);
		if (ok) {
			// release the item
			interaction.dialog.releaseLocks();
			// send the selection
			EventPump.sendSelections();
		}
		// alert the listener
		if (interaction.callback != null) {
			interaction.callback.onResult(ok);
		}
	}

	final InteractionCallback interaction;

	final DialogContext context;
}
