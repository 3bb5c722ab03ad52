/*
 * Shows the transform field while metadata is included and hides it otherwise, then notifies the
 * form's change listeners so validity is checked again.
 */
package app.asset;

class IncludeMetadataChangedHandler implements ActionListener {
    final AssetDownloadForm form;

    IncludeMetadataChangedHandler(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    @Override
    public void run() {
      // A null value counts as false.
      if (((Boolean)form.includeMetadataField.orDefault(false)).equals(true)) {
        form.form.addItem(form.transformField);
      } else {
        form.form.removeItem(form.transformField);
      }
      form.changeListeners.fire(null);
    }
  }
