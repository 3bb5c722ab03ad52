package app.asset;

/**
 * Close listener that unregisters the connectivity cleanup from SessionManager once the dialog
 * closes.
 */
class ConnectivityUnregister implements DialogConsumer {

	ConnectivityUnregister(Dialog2 outer, LifecycleListener params) {
		this.dialog = outer;
		this.listener = params;
	}

	public void accept(DialogHandle handle) {
		SessionManager.removeListener(listener);
	}

	final LifecycleListener listener;

	final Dialog2 dialog;
}
