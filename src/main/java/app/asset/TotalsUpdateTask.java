/*
 * Adds a size and a count to the form's totals and shows both; AssetDownloadForm.updateTotals runs
 * it on the UI thread.
 */
package app.asset;

class TotalsUpdateTask implements Task2 {
    final long size;
    final long count;
    final AssetDownloadForm form;

    TotalsUpdateTask(AssetDownloadForm downloadForm, long size, long count) {
      this.form = downloadForm;
      this.size = size;
      this.count = count;
    }

    @Override
    public void run() {
      // For example, totals of 100 bytes and 1 plus (50, 1) give 150 bytes, formatted by
      // ByteFormat, and the count "2".
      form.totalSize += size;
      form.totalCount += count;
      String sizeText = ByteFormat.formatSize(form.totalSize);
      String countText = String.valueOf(form.totalCount);
      this.form.sizeField.updateValue(sizeText);
      this.form.countField.updateValue(countText);
    }
  }
