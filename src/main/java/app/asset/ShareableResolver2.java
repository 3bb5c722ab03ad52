/*
 * Receives a resolved share and moves its handling onto the UI thread through
 * ShareableResolveTask, labelling the task with the id of the share being resolved.
 */
package app.asset;

class ShareableResolver2 implements ResultCallback {
	final DescribeShareable shareable;
	final DownloadShareForm2 owner;

	ShareableResolver2(DownloadShareForm2 owner, DescribeShareable shareable) {
		this.owner = owner;
		this.shareable = shareable;
	}

	public void onResult(Shareable result) {
		UiThread.execute("Resolve shareable " + shareable.getId(), new ShareableResolveTask(this, result));
	}

	@Override
	public void accept(Object o) {
		onResult((Shareable) o);
	}
}
