/*
 * Receives the resolved shareable and schedules ResolveCompleteAction through UiThread.execute,
 * labelled with the share's id.
 */
package app.asset;

class ShareableResolver3 implements ResultCallback {
	final DescribeShareable share;
	final UploadShareForm2 owner;

	ShareableResolver3(UploadShareForm2 owner, DescribeShareable share) {
		this.owner = owner;
		this.share = share;
	}

	public void resolveShareable(Shareable sh) {
		UiThread.execute("Resolve shareable " + share.getId(), new ResolveCompleteAction(this, sh));
	}

	@Override
	public void accept(Object sh) {
		resolveShareable((Shareable)sh);
	}
}
