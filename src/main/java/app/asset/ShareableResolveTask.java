/*
 * UI-thread task that hands the resolved share to the form's submitShareLater; the result must be
 * a DownloadShareable, or the cast fails.
 */
package app.asset;

class ShareableResolveTask implements Task2 {
	final Shareable result;
	final ShareableResolver2 owner;

	ShareableResolveTask(ShareableResolver2 owner, Shareable result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		owner.owner.submitShareLater((DownloadShareable) result);
	}
}
