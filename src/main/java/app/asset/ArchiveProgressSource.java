package app.asset;

/**
 * Invalidity is the form's; status puts calculating and empty results ahead of the directory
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
	public boolean isInvalid()
	{
		return(dialog.form.isInvalid());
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
