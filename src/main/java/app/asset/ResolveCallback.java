/*
 * Receives a resolved shareable and moves its display onto the UI thread through
 * ResolvedDisplayTask. It carries along the handler, the source item and the target.
 */
package app.asset;

class ResolveCallback implements ResultCallback<Shareable>
{
	final ShareableHandler handler;
	final DescribeShareable asset;
	final ContentTarget callback;

	ResolveCallback(ShareableHandler owner, DescribeShareable shareable, ContentTarget rl)
	{
		handler = owner;
		asset = shareable;
		callback = rl;
	}

	@Override
	public void accept(Shareable share)
	{
		UiThread.execute(new ResolvedDisplayTask(this,share));
	}
}
