/*
 * Exposes AssetDownloadForm to the dialog as a validated panel; it shares the form's
 * changeListeners and decides whether the download may go ahead.
 */
package app.asset;

class DownloadFormSource implements ValidatedPanelListener {
    final AssetDownloadForm form;

    DownloadFormSource(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    @Override
    public boolean isChanged() {
      return form.form.isChanged();
    }

    @Override
    public void addValidationListener(Callback4 listener) {
      form.changeListeners.add(listener);
    }

    @Override
    public void removeValidationListener(Callback4 listener) {
      form.changeListeners.remove(listener);
    }

    @Override
    public ServiceConfig checkValidity() {
      // The checks run in order and the first failure wins: still calculating, nothing to
      // download, an invalid transform while metadata is on, and then the directory's own status.
      if (form.calculatingSpace) {
        return new ValidationFailure("Calculating space.");
      }
      if (form.nothingToDownload) {
        return new ValidationFailure("Nothing to download.");
      }
      // The transform is checked only when metadata is included, because only then is the field on
      // the form.
      if ((Boolean)form.includeMetadataField.orDefault(false)
          && !form.transformField.getValidationStatus().isValid()) {
        return form.transformField.getValidationStatus();
      }
      return form.directoryField.getValidationStatus();
    }
  }
