/*
 * Forwards the dialog's dismissal callback to the dialog's own accept, which submits the archive
 * download.
 */
package app.asset;

class DownloadArchiveAdapter implements Callback3
{
	final DownloadArchiveDialog dialog;

	DownloadArchiveAdapter(DownloadArchiveDialog owner)
	{
		dialog = owner;
	}

	@Override
	public void accept(ResultCallback2 callback)
	{
		dialog.accept(callback);
	}
}
