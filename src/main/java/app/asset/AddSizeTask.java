/*
 * Adds a size to the form's running byte total and shows it, formatted by ByteFormat, in the size
 * field. AssetDownloadForm.addSize runs it on the UI thread.
 */
package app.asset;

class AddSizeTask implements Task2 {
    final long size;
    final AssetDownloadForm form;

    AddSizeTask(AssetDownloadForm downloadForm, long size) {
      this.form = downloadForm;
      this.size = size;
    }

    @Override
    public void run() {
      form.totalSize += size;
      String s = ByteFormat.formatSize(form.totalSize);
      this.form.sizeField.updateValue(s);
    }
  }
