/*
 * Completes share creation for DownloadShareForm2. A null description reports failure to the
 * caller. Otherwise the form binds its invitation events to the new share before success is
 * reported.
 */
package app.asset;

class ShareCreatedHandler implements CompletionCallback {
	final ResultCallback2 callback;
	final DownloadShareForm2 owner;

	ShareCreatedHandler(DownloadShareForm2 owner, ResultCallback2 callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void onResult(DescribeShareable result) {
		if (result == null) {
			callback.onResult(false);
			return;
		}
		owner.bindInvitationEvents(result);
		callback.onResult(true);
	}

	@Override
	public void onResult(Object o) {
		onResult((DescribeShareable) o);
	}
}
