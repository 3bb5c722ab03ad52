/*
 * Reads the summed content size and item count from the query reply and passes them to the dialog.
 * A null reply counts as zero of both, which marks the dialog as having nothing to download.
 */
package app.asset;

import java.util.List;

class SumResultHandler implements ServiceHandler
{
	final DownloadArchiveDialog dialog;

	SumResultHandler(DownloadArchiveDialog owner)
	{
		dialog = owner;
	}

	@Override
	public Void handle(XmlElement result, List errors)
	{
		// No result, report zero totals
		if(result==null)
		{
			dialog.onTotals(0,0);
			return null;
		}

		// Read the summed totals
		long size = result.getLong("value",0L);
		// The count comes from the nbe attribute on the same value element; missing values default
		// to 0.
		long number = result.getLong("value/@nbe",0L);

		dialog.onTotals(size,number);
		return null;
	}
}
