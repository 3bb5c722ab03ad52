/*
 * Runs on the UI thread. It adds one batch of totals to the dialog's running byte and item counts
 * and shows the formatted results in the read-only fields.
 */
package app.asset;

class SizeUpdate implements Task2
{
	final long bytes;
	final long count;
	final DownloadArchiveDialog dialog;

	SizeUpdate(DownloadArchiveDialog owner, long l, long l1)
	{
		dialog = owner;
		bytes = l;
		count = l1;
	}

	@Override
	public void run()
	{
		// The totals are added rather than assigned, so each update builds on the earlier ones.
		dialog.totalBytes+=bytes;
		dialog.totalCount+=count;

		String size=ByteFormat.formatSize(dialog.totalBytes);
		String count=String.valueOf(dialog.totalCount);

		dialog.sizeField.updateValue((Object)size);
		dialog.countField.updateValue((Object)count);
	}
}
