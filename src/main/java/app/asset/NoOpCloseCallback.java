/*
 * Close callback for the share-created dialog; closing needs no follow-up, so the result is
 * ignored.
 */
package app.asset;

class NoOpCloseCallback implements ResultCallback2 {
	final ShareCreatedDialog2 dialog;

	NoOpCloseCallback(ShareCreatedDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean ignored) {
		//do nothing
	}
}
