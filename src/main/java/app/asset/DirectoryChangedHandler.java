/*
 * Notifies the form's change listeners, with no argument, each time the directory field validates.
 */
package app.asset;

class DirectoryChangedHandler implements ActionListener {
    final AssetDownloadForm form;

    DirectoryChangedHandler(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    @Override
    public void run() {
      this.form.changeListeners.fire(null);
    }
  }
