/*
 * Handles the size half of the namespace query by adding the summed value to the form's size; an
 * empty reply instead marks nothing to download.
 */
package app.asset;

import java.util.List;

class SumSizeResultHandler implements ServiceHandler {
    final AssetDownloadForm form;

    SumSizeResultHandler(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    @Override
    public Void handle(XmlElement node, List list) {
      if (node == null) {
        this.form.updateTotals(0L, 0L);
        return null;
      }
      long size = node.getLong("value", 0L);
      this.form.addSize(size);
      return null;
    }
  }
