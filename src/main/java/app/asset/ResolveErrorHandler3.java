/*
 * Error sink for resolving a shareable. It claims only not-found errors, scheduling a cancel on
 * the UI thread for them, and declines all others.
 */
package app.asset;

class ResolveErrorHandler3 implements LogSink
{
	final ShareableHandler handler;
	final DescribeShareable shareable;
	final ContentTarget callback;

	ResolveErrorHandler3(ShareableHandler owner, DescribeShareable shareable, ContentTarget rl)
	{
		handler = owner;
		this.shareable = shareable;
		callback = rl;
	}

	@Override
	public boolean log(String context, String logger, String level, int number, Throwable error)
	{
		// Returning true marks the not-found error as handled; every other error returns false.
		if(ExceptionUtil.isNotFound(error))
		{
			UiThread.runLater("Handle error in resolve of id="+shareable.getId(),new CancelRunnable(this));
			return(true);
		}
		return(false);
	}
}
