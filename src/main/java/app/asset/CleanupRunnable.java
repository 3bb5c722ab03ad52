package app.asset;

class CleanupRunnable implements Task2 {

	CleanupRunnable(ConnectivityCleanup outer) {
		this.outer = outer;
	}

	/**
	 * Values are cleared first. The handle is then opened and disposed, in that order.
	 */
	public void run() {
		// let the dialog handle its own cleanup
		outer.dialog.clearValues();
		// release and dispose the dialog
		outer.handle.hide();
		outer.handle.dispose();
	}

	final ConnectivityCleanup outer;
}
