/*
 * Marks the transform field with an error when no transformation is chosen, then notifies the
 * change listeners in every case.
 */
package app.asset;

class TransformChangedHandler implements ActionListener {
    final AssetDownloadForm form;

    TransformChangedHandler(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    @Override
    public void run() {
      if (Strings.isBlank((String)this.form.transformField.getValue())) {
        this.form.transformField.setError("No transformation selected");
      }
      this.form.changeListeners.fire(null);
    }
  }
