package app.asset;

/**
 * Readiness means a complete form; status puts calculating and empty results ahead of the
 * directory status.
 */
class ArchiveProgressSource implements ValidatedPanelListener
{
	final DownloadArchiveDialog dialog;

	ArchiveProgressSource(DownloadArchiveDialog owner)
	{
		dialog = owner;
	}

	@Override
	public boolean isReady()
	{
		return(dialog.form.isComplete());
	}

	@Override
	public void addListener(Callback4 listener)
	{
		dialog.listeners4.add(listener);
	}

	@Override
	public void removeListener(Callback4 listener)
	{
		dialog.listeners4.remove(listener);
	}

	@Override
	public ServiceConfig getStatus()
	{
		if(dialog.calculating)
			return(new ValidationFailure("Calculating space."));

		if(dialog.nothingToDownload)
			return(new ValidationFailure("Nothing to download."));

		return(dialog.directoryField.checkValidity());
	}
}
