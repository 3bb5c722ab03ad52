/*
 * Adds a count to the form's running total and shows the new total in the count field.
 * AssetDownloadForm.addCount runs it on the UI thread.
 */
package app.asset;

class AddCountTask implements Task2 {
    final long count;
    final AssetDownloadForm form;

    AddCountTask(AssetDownloadForm downloadForm, long count) {
      this.form = downloadForm;
      this.count = count;
    }

    @Override
    public void run() {
      form.totalCount += count;
      String s = String.valueOf(form.totalCount);
      this.form.countField.updateValue(s);
    }
  }
