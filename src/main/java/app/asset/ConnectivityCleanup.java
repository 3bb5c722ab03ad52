/*
 * Registered with SessionManager while a dialog is shown; start queues a UI-thread task that
 * clears the dialog's values and hides and disposes its handle.
 */
package app.asset;

class ConnectivityCleanup implements LifecycleListener {

	ConnectivityCleanup(Dialog2 outer, DialogHandle handle) {
		this.dialog = outer;
		this.handle = handle;
	}

	public void start() {
		UiThread.runLater("Cleanup after lost connectivity during dialog",
				new CleanupRunnable(this));
	}

	public void stop() {
		// nothing to do
	}

	final DialogHandle handle;

	final Dialog2 dialog;
}
