/*
 * Runs the handler's detail display for a resolved shareable. Any throwable, including the
 * unsupported-type exception, is printed and does not leave the UI task.
 */
package app.asset;

class ResolvedDisplayTask implements Runnable
{
	final ResolveCallback parent;
	final Shareable shareable;

	ResolvedDisplayTask(ResolveCallback owner, Shareable share)
	{
		parent = owner;
		shareable = share;
	}

	@Override
	public void run()
	{
		try
		{
			// Fill in the details for the window
			parent.handler.displayDetails(shareable,parent.asset,parent.callback);
		}
		catch(Throwable e){e.printStackTrace();}
	}
}
