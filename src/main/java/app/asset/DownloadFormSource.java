package app.asset;

/**
 * Exposes the form's validity, change listeners and status to its container.
 */
class DownloadFormSource implements ValidatedPanelListener {
    final AssetDownloadForm form;

    DownloadFormSource(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    @Override
    public boolean isValid() {
      return form.form.isValid();
    }

    @Override
    public void addListener(ActionListener listener) {
      form.changeListeners.addListener(listener);
    }

    @Override
    public void removeListener(ActionListener listener) {
      form.changeListeners.removeListener(listener);
    }

    /**
     * Order sets which message appears: calculation, empty result, transformation, then directory.
     */
    @Override
    public ServiceConfig getStatus() {
      if (form.calculatingSpace) {
        return new ValidationFailure("Calculating space.");
      }
      if (form.nothingToDownload) {
        return new ValidationFailure("Nothing to download.");
      }
      // Transformation status is reported only when metadata is included and that field is not
      // enabled.
      if ((Boolean)form.includeMetadataField.orDefault(false)
          && !form.transformField.getValidationStatus().isEnabled()) {
        return form.transformField.getValidationStatus();
      }
      return form.directoryField.getValidationStatus();
    }
  }
