/*
 * Re-fires the download dialog's validation listeners whenever the directory field reports a
 * validity change, so the dialog's status is worked out again.
 */
package app.asset;

class DirectoryChangeListener implements Callback4
{
	final DownloadArchiveDialog dialog;

	DirectoryChangeListener(DownloadArchiveDialog owner)
	{
		dialog = owner;
	}

	@Override
	public void run()
	{
		dialog.listeners4.fire(null);
	}
}
