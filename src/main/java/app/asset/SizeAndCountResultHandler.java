/*
 * Handles the single-asset sum query, taking the total size from value and the element count from
 * its nbe attribute in one update.
 */
package app.asset;

import java.util.List;

class SizeAndCountResultHandler implements ServiceHandler {
    final AssetDownloadForm form;

    SizeAndCountResultHandler(AssetDownloadForm downloadForm) {
      this.form = downloadForm;
    }

    @Override
    public Void handle(XmlElement node, List list) {
      // An empty reply reports zero, which marks the form as having nothing to download.
      if (node == null) {
        form.updateTotals(0L, 0L);
        return null;
      }
      long size = node.getLong("value", 0L);
      long count = node.getLong("value/@nbe", 0L);
      form.updateTotals(size, count);
      return null;
    }
  }
