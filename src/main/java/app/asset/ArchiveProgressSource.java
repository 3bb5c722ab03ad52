package app.asset;

/**
 * The changed state is the form's; status puts calculating and empty results ahead of the directory
 * status.
 */
class ArchiveProgressSource implements ValidatedPanelListener
{
	final DownloadArchiveDialog dialog;

	ArchiveProgressSource(DownloadArchiveDialog owner)
	{
		dialog = owner;
	}

	@Override
	public boolean isChanged()
	{
		return(dialog.form.isChanged());
	}

	@Override
	public void addValidationListener(Callback4 listener)
	{
		dialog.listeners4.add(listener);
	}

	@Override
	public void removeValidationListener(Callback4 listener)
	{
		dialog.listeners4.remove(listener);
	}

	@Override
	public ServiceConfig checkValidity()
	{
		if(dialog.calculating)
			return(new ValidationFailure("Calculating space."));

		if(dialog.nothingToDownload)
			return(new ValidationFailure("Nothing to download."));

		return(dialog.directoryField.checkValidity());
	}
}
